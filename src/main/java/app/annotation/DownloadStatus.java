/*
 * Download states as strings whose values equal their constant names, so they can be stored and
 * compared as text.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadStatus {
	String INIT = "INIT";
	String DOWNLOADING = "DOWNLOADING";
	String PAUSE = "PAUSE";
	String COMPLETED = "COMPLETED";
}
