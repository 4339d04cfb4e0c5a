package app.model

/** Which way the leading spokes of a side turn; LEFT_HANDED is the default everywhere. */
enum class Handedness { LEFT_HANDED, RIGHT_HANDED }
