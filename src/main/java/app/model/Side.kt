/*
 * Names the two sides of a wheel: left or right.
 */
package app.model

enum class Side { LEFT, RIGHT }
