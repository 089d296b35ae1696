// Stand-in for an androidx annotation (short name); a type for callers only.
package androidx.annotation;

public @interface n0_2 {
}
