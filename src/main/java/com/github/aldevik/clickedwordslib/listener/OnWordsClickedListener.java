/*
 * Callback interface invoked when a word in a TextView is clicked, receiving the view, word,
 * offset pair, rect and int array.
 */
package com.github.aldevik.clickedwordslib.listener;

import android.graphics.Rect;
import android.support.v4.util.Pair;
import android.widget.TextView;

/**
 * 点击词语回调
 */
public interface OnWordsClickedListener {

    void wordsClicked(TextView view, String word, Pair<Integer, Integer> charOffset, Rect rect, int[] clickedTime);


}
