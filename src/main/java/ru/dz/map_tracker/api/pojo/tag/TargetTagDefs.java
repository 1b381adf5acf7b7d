/*
 * First bit index for target type tags: 0x10 is bit 16.
 */
package ru.dz.map_tracker.api.pojo.tag;

public interface TargetTagDefs {
    int TYPE_BASE = 0x10;
}
