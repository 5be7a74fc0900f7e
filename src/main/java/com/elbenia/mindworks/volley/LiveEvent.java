package com.elbenia.mindworks.volley;

import com.elbenia.mindworks.vos.MediaContent;

/**
 * The "liveEvent" content of a summary answer.
 */
public class LiveEvent extends MediaContent {
}
