package com.com.wechat.special.lib.newbeautypanel.widget;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.xw.repo.BubbleSeekBar;

public class BubbleConfig {
    private BubbleSeekBar seekBar;

    int max;
    
    int min;
    
    int trackWidth;
    
    int thumbColor;
    
    float thumbSize;
    
    int textColor;
    
    int thumbTextSize;
    
    int sectionColor;
    
    int sectionSize;
    
    int sectionTextSize;
    
    int sectionTextColor;
    
    boolean showSectionText;
    
    boolean showTickText;
    
    int thumbInset;
    
    int thumbOffset;
    
    boolean autoAdjustPosition;
    
    int bubbleColor;
    
    boolean alwaysShow;
    
    boolean hideOnTouch;
    
    float alpha;
    
    int strokeColor;
    
    long duration;
    
    boolean touchToSeek;
    
    boolean showMark;
    
    boolean autoHide;
    
    float progressSize;
    
    int bubbleMargin;
    
    long animDuration;
    
    boolean reverse;
    
    boolean hasSection;
    
    int backgroundColor;
    
    int lineHeight;
    
    boolean showAnimation;
    
    boolean bubbleStatic;

    BubbleConfig(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * decode a string whose characters are XOR-ed alternately with 0x6f and 0x7b, starting from the end
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char last = s.charAt(i);
            int prev = i - 1;
            chars[i] = (char) (last ^ 0x6f);
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (s.charAt(prev) ^ 0x7b);
        }
        return new String(chars);
    }

    /**
     * set the min progress
     *
     * @param min min progress
     */
    public BubbleConfig setMin(@IntRange(from = 1L) int min) {
        this.min = min;
        return this;
    }

    /**
     * set the max progress
     *
     * @param max max progress
     */
    public BubbleConfig setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * set the track width
     *
     * @param trackWidth track width in dp
     */
    public BubbleConfig setTrackWidth(int trackWidth) {
        this.trackWidth = DensityUtils.dpToPx(trackWidth);
        return this;
    }

    /**
     * set the color of the thumb, also used for the text, the section and the bubble
     *
     * @param thumbColor thumbColor
     */
    public BubbleConfig setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        this.textColor = thumbColor;
        this.sectionColor = thumbColor;
        this.bubbleColor = thumbColor;
        return this;
    }

    /**
     * set the size of the thumb, also used as the progress size
     *
     * @param thumbSize thumbSize
     */
    public BubbleConfig setThumbSize(float thumbSize) {
        this.thumbSize = thumbSize;
        this.progressSize = thumbSize;
        return this;
    }

    /**
     * set the color of the text of the thumb
     *
     * @param textColor textColor
     */
    public BubbleConfig setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * set the size of the text of the thumb
     *
     * @param thumbTextSize thumbTextSize in sp
     */
    public BubbleConfig setThumbTextSize(int thumbTextSize) {
        this.thumbTextSize = DensityUtils.spToPx(thumbTextSize);
        return this;
    }

    /**
     * set the color of the section block
     *
     * @param sectionColor sectionColor
     */
    public BubbleConfig setSectionColor(@ColorInt int sectionColor) {
        this.sectionColor = sectionColor;
        return this;
    }

    /**
     * set the size of the section
     *
     * @param sectionSize sectionSize
     */
    public BubbleConfig setSectionSize(@IntRange(from = 1L) int sectionSize) {
        this.sectionSize = sectionSize;
        return this;
    }

    /**
     * set the size of the text of the section
     *
     * @param sectionTextSize sectionTextSize in sp
     */
    public BubbleConfig setSectionTextSize(int sectionTextSize) {
        this.sectionTextSize = DensityUtils.spToPx(sectionTextSize);
        return this;
    }

    /**
     * whether to display the text of the section
     */
    public BubbleConfig setShowSectionText() {
        this.showSectionText = true;
        return this;
    }

    /**
     * whether to display tick marks text
     */
    public BubbleConfig setShowTickText() {
        this.showTickText = true;
        return this;
    }

    /**
     * set the inset of the thumb
     *
     * @param thumbInset thumbInset in sp
     */
    public BubbleConfig setThumbInset(int thumbInset) {
        this.thumbInset = DensityUtils.spToPx(thumbInset);
        return this;
    }

    /**
     * set the offset of the thumb
     *
     * @param thumbOffset thumbOffset in dp
     */
    public BubbleConfig setThumbOffset(int thumbOffset) {
        this.thumbOffset = DensityUtils.dpToPx(thumbOffset);
        return this;
    }

    /**
     * set whether auto adjust position of the thumb and the bubble
     */
    public BubbleConfig setAutoAdjustPosition() {
        this.autoAdjustPosition = true;
        return this;
    }

    /**
     * set the color of the bubble
     *
     * @param bubbleColor bubbleColor
     */
    public BubbleConfig setBubbleColor(@ColorInt int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return this;
    }

    /**
     * set whether the bubble will always display
     */
    public BubbleConfig setAlwaysShow() {
        this.alwaysShow = true;
        return this;
    }

    /**
     * if true,the bubble will be hide when user touch the bar
     */
    public BubbleConfig setHideOnTouch() {
        this.hideOnTouch = true;
        return this;
    }

    /**
     * set the alpha of the bubble
     *
     * @param alpha alpha
     */
    public BubbleConfig setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * set the stroke color and the section text color
     *
     * @param color strokeColor
     */
    public BubbleConfig setStrokeAndSectionTextColor(@ColorInt int color) {
        this.sectionTextColor = color;
        this.strokeColor = color;
        return this;
    }

    /**
     * set the color of the stroke
     *
     * @param color strokeColor
     */
    public BubbleConfig setStrokeColor(@ColorInt int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * if true,the bubble will display with Animation
     */
    public BubbleConfig setShowAnimation() {
        this.showAnimation = true;
        return this;
    }

    /**
     * set the duration of the Animation
     *
     * @param duration duration
     */
    public BubbleConfig setAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    /**
     * set the duration
     *
     * @param duration duration
     */
    public BubbleConfig setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * set whether to click on the position to adjust the progress
     */
    public BubbleConfig setTouchToSeek() {
        this.touchToSeek = true;
        return this;
    }

    /**
     * set whether to display the mark
     */
    public BubbleConfig setShowMark() {
        this.showMark = true;
        return this;
    }

    /**
     * auto hide the bubble
     */
    public BubbleConfig setAutoHide() {
        this.autoHide = true;
        return this;
    }

    /**
     * the size of the circular in the track
     */
    public BubbleConfig setProgressSize(float progressSize){
        this.progressSize = progressSize;
        return this;
    }

    /**
     * the margin of the screen and the bubble, in dp
     */
    public BubbleConfig setBubbleMargin(int bubbleMargin){
        this.bubbleMargin = DensityUtils.dpToPx(bubbleMargin);
        return this;
    }

    /**
     * progress increases from left to right,if is true,the progress increase from right to left
     */
    public BubbleConfig setReverse(boolean reverse){
        this.reverse = reverse;
        return this;
    }

    /**
     * if has section block
     */
    public BubbleConfig setHasSection(){
        this.hasSection = true;
        return this;
    }

    /**
     * set the background color
     */
    public BubbleConfig setBackgroundColor(@ColorInt int backgroundColor){
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * set the height of the track line, in dp
     */
    public BubbleConfig setLineHeight(int lineHeight){
        this.lineHeight = DensityUtils.dpToPx(lineHeight);
        return this;
    }

    public BubbleConfig setBubbleStatic(){
        this.bubbleStatic = true;
        return this;
    }

    /**
     * apply this config to the seek bar
     */
    public void attachTo(){
        seekBar.attach(this);
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public boolean isReverse() {
        return reverse;
    }

    public int getBubbleMargin() {
        return bubbleMargin;
    }

    public boolean isAutoAdjustPosition() {
        return autoAdjustPosition;
    }

    public boolean isHasSection() {
        return hasSection;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public long getAnimDuration() {
        return animDuration;
    }

    public boolean isTouchToSeek() {
        return touchToSeek;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isBubbleStatic() {
        return bubbleStatic;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getTrackWidth() {
        return trackWidth;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public float getProgressSize() {
        return progressSize;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public float getThumbSize() {
        return thumbSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getThumbTextSize() {
        return thumbTextSize;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public int getSectionSize() {
        return sectionSize;
    }

    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    public boolean isShowTickText() {
        return showTickText;
    }

    public int getThumbInset() {
        return thumbInset;
    }

    public int getThumbOffset() {
        return thumbOffset;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public boolean isHideOnTouch() {
        return hideOnTouch;
    }

    public float getAlpha() {
        return alpha;
    }
}
