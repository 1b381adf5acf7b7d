/*
 * Checks that TargetTags sets, clears and looks up a tag the same way whether it is given as a
 * TargetTagId or as its name string. It also checks that Gson serializes the tags as a hardTags
 * number next to an empty tags list. Each test starts from a new instance. The tests mix JUnit 4
 * Assert and JUnit 5 Assertions calls.
 */
package ru.dz.map_tracker.api.pojo.tag;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.JsonAPI;

class TargetTagsTest {

    @Test
    void testSetTargetTypeId() {
        TargetTags tt = new TargetTags();

        tt.set(TargetTagId.critical);

        Assertions.assertTrue(tt.has(TargetTagId.critical));
        Assertions.assertTrue(tt.has("critical"));

        // With only critical set, the expected JSON has hardTags 4 and no string tags.
        String correct = "{\"hardTags\":4,\"tags\":[]}";

        Assertions.assertEquals("{\"hardTags\":4,\"tags\":[]}", JsonAPI.getGson().toJson(tt));
    }

    @Test
    void testClearTargetTypeId() {
        TargetTags tt = new TargetTags();

        tt.set(TargetTagId.critical);

        tt.clear(TargetTagId.critical);

        Assert.assertFalse(tt.has(TargetTagId.critical));
        Assert.assertFalse(tt.has("critical"));

        // After its only tag is cleared, the object is expected to serialize with hardTags back at
        // 0.
        String correct = "{\"hardTags\":0,\"tags\":[]}";

        Assertions.assertEquals("{\"hardTags\":0,\"tags\":[]}", JsonAPI.getGson().toJson(tt));
    }

    @Test
    void testHasTargetTypeId() {
        TargetTags tt = new TargetTags();

        tt.set(TargetTagId.critical);

        Assertions.assertTrue(tt.has(TargetTagId.critical));
        Assertions.assertTrue(tt.has("critical"));
        Assert.assertFalse(tt.has(TargetTagId.ignore));
        Assert.assertFalse(tt.has("ignore"));

        // Tags are independent: setting ignore and then clearing critical leaves only ignore set.
        tt.set(TargetTagId.ignore);
        tt.clear(TargetTagId.critical);

        Assert.assertFalse(tt.has(TargetTagId.critical));
        Assert.assertFalse(tt.has("critical"));
        Assertions.assertTrue(tt.has(TargetTagId.ignore));
        Assertions.assertTrue(tt.has("ignore"));
    }

    @Test
    void testSetString() {
        TargetTags tt = new TargetTags();

        // A tag set by name must be found through both the enum lookup and the string lookup,
        // while other tags stay unset.
        tt.set("critical");

        Assertions.assertTrue(tt.has(TargetTagId.critical));
        Assertions.assertTrue(tt.has("critical"));
        Assert.assertFalse(tt.has(TargetTagId.ignore));
        Assert.assertFalse(tt.has("ignore"));
    }

    @Test
    void testClearString() {
        TargetTags tt = new TargetTags();

        tt.set("critical");

        Assertions.assertTrue(tt.has(TargetTagId.critical));
        Assertions.assertTrue(tt.has("critical"));
        Assert.assertFalse(tt.has(TargetTagId.ignore));
        Assert.assertFalse(tt.has("ignore"));

        // Repeats the independence check using names only, to show that string set and clear touch
        // just the named tag.
        tt.set("ignore");
        tt.clear("critical");

        Assert.assertFalse(tt.has(TargetTagId.critical));
        Assert.assertFalse(tt.has("critical"));
        Assertions.assertTrue(tt.has(TargetTagId.ignore));
        Assertions.assertTrue(tt.has("ignore"));
    }
}
