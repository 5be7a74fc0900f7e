/*
 * Orders MediaContent items by a filter code fixed at construction: popularity, creation date or
 * position, each largest or newest first, and otherwise by activities in natural ascending order.
 */
package com.elbenia.mindworks.util;

import com.elbenia.mindworks.vos.MediaContent;

import java.util.Comparator;
import java.util.Date;

public class SortBy implements Comparator<MediaContent> {
    private int type;

    public SortBy(int type) {
        this.type = type;
    }

    @Override
    public int compare(MediaContent o1, MediaContent o2) {
        if (type == Constants.FILTER_POPULAR) {
            Integer count1 = o1.getPopularityCount();
            Integer count2 = o2.getPopularityCount();
            // The arguments are swapped, so counts 40 and 15 give a negative result and the item
            // with 40 comes first.
            return count2.compareTo(count1);

        } else if (type == Constants.FILTER_NEW || type == Constants.FILTER_ALL) {
            try {
                Date date1 = MWUtil.FORMAT_LOCAL.parse(o1.getCreatedAt());
                Date date2 = MWUtil.FORMAT_LOCAL.parse(o2.getCreatedAt());
                return date2.compareTo(date1);
            } catch (Exception e) {
                // An item whose date is missing or unparseable sorts after every dated item.
                return Boolean.compare(isDated(o2), isDated(o1));
            }
        } else if (type == Constants.FILTER_FEATURED) {
            Integer position1 = o1.getMediaContentPosition();
            Integer position2 = o2.getMediaContentPosition();
            return position2.compareTo(position1);
        } else if (type == Constants.FILTER_CUSTOM_POSITION) {
            Integer position1 = o1.getMediaContentPosition();
            Integer position2 = o2.getMediaContentPosition();
            return position2.compareTo(position1);
        } else
            return o1.getActivities().compareTo(o2.getActivities());
    }

    /**
     * Parses only to learn whether the date is readable, for use after a failed parse in compare;
     * if o1 is dated and o2 not, compare(false, true) gives -1 and o1 comes first.
     */
    private static boolean isDated(MediaContent content) {
        try {
            MWUtil.FORMAT_LOCAL.parse(content.getCreatedAt());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
