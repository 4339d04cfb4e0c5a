package app.model

/** The spoke of one side. Codes: B = BERD, J* = J-bend, S* = straight pull, JS/SJ = mixed. */
enum class SpokeType { BERD, J_BEND, STRAIGHT_PULL }
