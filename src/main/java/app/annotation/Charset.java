/*
 * Charset names as string constants; with SOURCE retention the annotation itself is dropped at
 * compile time.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Charset {
	String UTF_8 = "UTF-8";
	String ISO_8859_1 = "ISO-8859-1";
	String GBK = "GBK";
	String GBK18030 = "GBK18030";
}
