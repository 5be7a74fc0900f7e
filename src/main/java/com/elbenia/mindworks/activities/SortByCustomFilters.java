package com.elbenia.mindworks.activities;

import com.elbenia.mindworks.vos.MindtalkFilter;

import java.util.Comparator;

class SortByCustomFilters implements Comparator<MindtalkFilter> {

    int type;
    Integer intL;
    Integer intR;

    public SortByCustomFilters(int type) {
        this.type = type;
    }

    /**
     * @param l a mindtalk Filter object
     * @param r another mindtalk Filter object
     * @return a negative integer, zero, or a positive integer as l
     * sorts before, together with, or after r.
     */
    @Override
    public int compare(MindtalkFilter l, MindtalkFilter r) {
        int value = 0;
        switch (type) {

            case 2:
                // compare Index, descending
                intL = l.getMindTalkIndexNo();
                intR = r.getMindTalkIndexNo();
                value = intR.compareTo(intL);
                break;

        }
        return value;
    }

}
