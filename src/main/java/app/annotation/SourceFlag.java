/*
 * Source codes 1 and 2, kept in a source-only annotation.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceFlag {
	int SOURCE_1 = 0x01;
	int SOURCE_2 = 0x02;
}
