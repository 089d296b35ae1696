/*
 * MIME type strings as compile-time constants; the source-only annotation only groups them, so
 * callers read the constants directly.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
	String JSON = "application/json";
	String XML = "text/xml";
	String FORM_DATA = "multipart/form-data";
	String FORM_URLENCODED = "application/x-www-form-urlencoded";
	String OCTET_STREAM = "application/octet-stream";
	String MARKDOWN = "text/x-markdown";
	String SOAP_XML = "application/soap+xml";
}
