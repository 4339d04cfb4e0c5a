/*
 * Holds a rim's properties as a data class whose defaults describe a custom rim, with integer
 * bounds for asy, wbh and erd.
 */
package app.model

data class Rim(
    val asy: String = "0",
    val beta: Boolean = true,
    val depth: Float = 0f,
    val erd: String = "",
    val front: Boolean = true,
    val hubIDs: List<String> = listOf(),
    val mass: Float = 0f,
    val mfg: String = "",
    val name: String = "Custom",
    val nipples: String = "External",
    val rimType: String = "Clincher",
    val wbh: String = "0",
    val wheelType: String = "",
    val widthExternal: Float = 0f,
    val widthInternal: Float = 0f,
    var ID: String = "Custom",
    val stateFat: String = "Fat",
    val brakeType: String = "",
    val diameter: String = "") {
    /**
     * These limits are plain constants that the constructor does not enforce. Because asy, wbh and
     * erd are strings, they must be parsed before they can be compared with the limits. ID is the
     * only var, so it alone can change after construction.
     */
    companion object {
        const val MIN_ASY: Int = -30
        const val MAX_ASY: Int = 30
        const val MAX_WBH: Int = 50
        const val MIN_ERD: Int = 340
        const val MAX_ERD: Int = 650
    }
}
