package app.listeners;

/**
 * What the rim picker (RimFilterDialog) is opened for: apply the chosen entry, delete it, promote it
 * (beta set to false) or demote it (beta set to true). The order is the one DialogClickListener2 switches on.
 */
public enum PositionOption {
    SELECT,
    DELETE,
    PROMOTE,
    DEMOTE
}
