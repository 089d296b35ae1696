/*
 * Action codes 1 to 4; they are sequential, so 3 equals 1|2 and they cannot be OR-combined.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionFlag {
	int ACTION_1 = 0x01;
	int ACTION_2 = 0x02;
	int ACTION_3 = 0x03;
	int ACTION_4 = 0x04;
}
