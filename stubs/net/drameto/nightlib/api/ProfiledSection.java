// Stand-in for nightlib's ProfiledSection.
package net.drameto.nightlib.api;

public interface ProfiledSection extends AutoCloseable {
    void close();
}
