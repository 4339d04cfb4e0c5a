package app.settings;

/**
 * A calculator field, as SpokeSettings.setSettingValue stores it. setSettingValue switches on the
 * ordinal, so the order is fixed.
 */
public enum DialogSelection {
    ERD, ASY, WBH, PCD_LEFT, PCD_RIGHT, FD_LEFT, FD_RIGHT, OSH_LEFT, OSH_RIGHT, SHD_LEFT, SHD_RIGHT,
    PFH_LEFT, PFH_RIGHT, SC_LEFT, SC_RIGHT, C_LEFT, C_RIGHT, SC_B_RIGHT, SC_B_LEFT
}
