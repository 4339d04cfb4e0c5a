package app.listeners;

/**
 * What the hub picker (SpokeSelectDialog) is opened for: apply the chosen entry, delete it, promote it
 * (beta set to false) or demote it (beta set to true). The order is the one DialogClickListener2 switches on.
 */
public enum SelectType {
    SELECT,
    DELETE,
    PROMOTE,
    DEMOTE
}
