package com.elbenia.mindworks.volley;

import com.elbenia.mindworks.vos.MediaContent;

/**
 * The "mindTalk" content of a summary answer.
 */
public class MindTalk extends MediaContent {
}
