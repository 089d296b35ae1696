// Stand-in for the androidx SQLite database type (short name); a type for callers only.
package androidx.sqlite.db;

public interface c_2 {
}
