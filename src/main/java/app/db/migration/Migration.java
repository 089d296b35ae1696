package app.db.migration;

import androidx.annotation.n0_2;
import androidx.sqlite.db.c_2;

/**
 * Subclasses implement one schema step from startVersion to endVersion.
 */
public abstract class Migration {
   public final int startVersion;
   public final int endVersion;

   public Migration(int startVersion, int endVersion) {
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   public abstract void migrate(@n0_2 c_2 database);
}
