package model;

/** A status or saved file: its path (a content URI or a file path) and its name. */
public final class StatusItem {
    public final String path;
    public final String name;

    public StatusItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public String toString() {
        return path;
    }
}
