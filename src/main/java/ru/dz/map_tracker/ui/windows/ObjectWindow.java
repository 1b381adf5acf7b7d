package ru.dz.map_tracker.ui.windows;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is needed because the details panel reads these annotations by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ObjectWindow {

    /**
     * Display this field in window title
     */
    boolean isTitle() default false;

    /**
     * display generic object's field in properties window
     */
    boolean isDisplayed() default true;

    /**
     * Name to show in window
     */
    String displayName() default "";

    /**
     * Don't display field if value is this
     */
    String ignoreIf() default "";

    /**
     * sprintf pattern for value
     */
    String format() default "";

    /**
     * Order of display, lower first
     */
    int order() default Integer.MAX_VALUE;
}
