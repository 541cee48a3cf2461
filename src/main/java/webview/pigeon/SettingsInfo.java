package webview.pigeon;

/** The nested value a SettingsData holds. */
public final class SettingsInfo {
}
