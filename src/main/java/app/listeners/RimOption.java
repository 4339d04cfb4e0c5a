package app.listeners;

/** Mode of the hub editor (HubEditDialog): edit an existing beta hub or upload a new one. */
public enum RimOption {
    EDIT,
    UPLOAD
}
