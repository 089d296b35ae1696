// Stand-in for the androidx SQLite database type, which no registry here serves; a type for
// callers only.
package androidx.sqlite.db;

public interface SupportSQLiteDatabase {
}
