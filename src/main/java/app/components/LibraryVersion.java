/*
 * Immutable value pairing a library name with a version string; equals and hashCode both use the
 * two fields, so instances with the same name and version act as one key in hash-based
 * collections.
 */
package app.components;

/****
 * LIBRARY VERSIONING MODEL
 * This is a Class that used to provide any Name of Library with its Version
 ***/
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version){
        this.libraryName = libraryName;
        // Only the version is rejected when null; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) obj;
            return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name hash is mixed with 1000003 before the version hash is XOR-ed in, so swapping
        // the name and version strings usually gives a different hash.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
