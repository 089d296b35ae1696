/*
 * Base for schema migrations: a subclass fixes its start and end versions when constructed and
 * implements migrate to change the given database between them.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {
   public final int startVersion;
   public final int endVersion;

   public Migration(int startVersion, int endVersion) {
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   public abstract void migrate(@NonNull SupportSQLiteDatabase database);
}
