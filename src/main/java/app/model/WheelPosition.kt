/*
 * Names which wheel a value belongs to: front or rear.
 */
package app.model

enum class WheelPosition { FRONT, REAR }
