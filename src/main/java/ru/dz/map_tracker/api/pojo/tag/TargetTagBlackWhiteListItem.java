/*
 * Tag filter rule whose regex must match a whole tag. Every regex is wrapped as ^(...)$, so
 * InZone=.* cannot match a tag that merely contains that text.
 */
package ru.dz.map_tracker.api.pojo.tag;

import ru.dz.map_tracker.util.ipfilter.AbstractBlackWhiteListItem;
import ru.dz.map_tracker.util.ipfilter.BlackWhite;

public class TargetTagBlackWhiteListItem extends AbstractBlackWhiteListItem {
    public TargetTagBlackWhiteListItem (BlackWhite type, String regex) throws IllegalArgumentException {
        setType(type);
        setRegex(regex);
    }
    protected TargetTagBlackWhiteListItem() {}

    @Override
    public void setRegex(String regex) {
        super.setRegex("^(" + regex + ")$");
    }
}
