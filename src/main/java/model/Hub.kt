/*
 * Hub keeps one hub's measurements as strings and picks the spoke count through
 * selectedSpokeCount, an index shared by scLeft and scRight. spokeCountLeft, spokeCountRight and
 * stateSC all read both lists at that index, so each list needs an entry there first; the empty
 * defaults throw IndexOutOfBoundsException. stateSC() can replace the stored stateSC with "Both",
 * and spokeCountLeft works from that result.
 */
package model

import app.model.Wheel
import app.settings.SpokeSettings
import app.util.isInteger
import app.util.toFloatOrDefault
import app.util.toIntOrZero
import app.util.toPlainString

data class Hub(
    val mfg: String = "",
    val wheelType: String = "",
    val fdLeft: String = "",
    val fdRight: String = "",
    val oshLeft: String = "",
    val oshRight: String = "",
    val pcdLeft: String = "",
    val pcdRight: String = "",
    val sc: List<String> = emptyList(),
    val scLeft: List<String> = emptyList(),
    val scRight:List<String> = emptyList(),
    val shdLeft: String = SpokeSettings.defaultSpokeHoleDiameter.toPlainString(),
    val shdRight: String = SpokeSettings.defaultSpokeHoleDiameter.toPlainString(),
    val spokeType: String = "JL",
    val pfLeft: String = SpokeSettings.defaultPairedSpoke.toPlainString(),
    val pfRight: String = SpokeSettings.defaultPairedSpoke.toPlainString(),
    val stateSC: String = "Left",
    var ID: String = "Custom",
    val front: Boolean = true,
    val mass: Float = 0f,
    val widths: List<String> = emptyList(),
    val beta: Boolean = true,
    val name: String = "Custom",
    var selectedSpokeCount: Int = 0,
    val brakeType: String = ""
) {
    // True when either paired-spoke value differs from the default
    fun advanced(): Boolean {
        // The default is passed as the fallback, so a string that toFloatOrDefault cannot read
        // counts the same as the default value.
        if (pfLeft.toFloatOrDefault(SpokeSettings.defaultPairedSpoke) != SpokeSettings.defaultPairedSpoke) return true
        if (pfRight.toFloatOrDefault(SpokeSettings.defaultPairedSpoke) != SpokeSettings.defaultPairedSpoke) return true
        return false
    }
    /**
     * This calls stateSC() rather than reading the field. When it returns "Left", the left count
     * is the total of both sides, so "12" and "12" give 24. Otherwise it is the left entry alone.
     */
    fun spokeCountLeft() = if (stateSC() == "Left") scLeft[selectedSpokeCount].toIntOrZero() + scRight[selectedSpokeCount].toIntOrZero() else scLeft[selectedSpokeCount].toIntOrZero()
    fun spokeCountRight() = scRight[selectedSpokeCount].toIntOrZero()
    // "Both" when the selected left/right counts form a 2:1 lacing, otherwise the stored state
    fun stateSC(): String = if (scLeft[selectedSpokeCount].isInteger() && scRight[selectedSpokeCount].isInteger()) if (Wheel.is2to1Lacing(scLeft[selectedSpokeCount].toInt(), scRight[selectedSpokeCount].toInt())) "Both" else stateSC else stateSC
    companion object {
        const val MIN_FD = 5
        const val MAX_FD = 200
        const val MIN_OSH = -10
        const val MAX_OSH = 10
        const val MIN_PCD = 10
        const val MAX_PCD = 200
        const val MIN_SHD = 2.4
        const val MAX_SHD = 2.8
    }
}
