package app.listeners;

/** Mode of the rim editor (RimEditDialog): edit an existing beta rim or upload a new one. */
public enum RimEditMode {
    EDIT,
    UPLOAD
}
