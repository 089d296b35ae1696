/*
 * Download codes 1 to 4; they are sequential values rather than single bits, kept in a source-only
 * annotation.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadFlag {
	int DOWNLOAD_1 = 0x01;
	int DOWNLOAD_2 = 0x02;
	int DOWNLOAD_3 = 0x03;
	int DOWNLOAD_4 = 0x04;
}
