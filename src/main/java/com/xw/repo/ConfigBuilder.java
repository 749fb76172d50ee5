/*
 * Collects seek bar settings through chained setters, each of which returns the same builder, and
 * build hands the whole builder to BubbleSeekBar.applyConfig. Size setters convert dp or sp to
 * pixels through UserSession when they are called, so the getters return pixels. Some setters also
 * overwrite related fields: min resets progress, trackColor sets the section text color, and
 * secondTrackColor sets the thumb, thumb text and bubble colors. The order of calls therefore
 * matters, and specific values must be set after the setters that overwrite them.
 */
package com.xw.repo;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * ConfigBuilder 配置
 *
 */
public class ConfigBuilder {

  /**
   * Every field keeps Java's default of 0 or false until a setter runs, and the getters return
   * those defaults for unset values.
   */
  float min;
  float max;
  float progress;
  boolean floatType;
  int trackSize;
  int secondTrackSize;
  int thumbSize;
  int thumbSizeOnDragging;
  int trackColor;
  int secondTrackColor;
  int thumbColor;
  int sectionCount;
  boolean showSectionMark;
  boolean autoAdjustSectionMark;
  boolean showSectionText;
  int sectionTextSize;
  int sectionTextColor;
  int sectionTextPosition;
  int sectionTextInterval;
  boolean showThumbText;
  int thumbTextSize;
  int thumbTextColor;
  boolean showProgressInFloat;
  boolean touchToSeek;
  boolean seekBySection;
  int bubbleColor;
  int bubbleTextSize;
  int bubbleTextColor;
  boolean alwaysShowBubble;
  /**
   * The seek bar that build configures, fixed when the builder is created.
   */
  private final BubbleSeekBar seekBar;

  /**
   * The constructor is package-private, so only code in com.xw.repo can create a builder.
   */
  ConfigBuilder(BubbleSeekBar bubbleSeekBar) {
    this.seekBar = bubbleSeekBar;
  }


  public ConfigBuilder min(float min) {
    this.min = min;
    // min also moves progress, so call progress after min. For example, min(10).progress(50)
    // leaves progress at 50, while progress(50).min(10) leaves it at 10.
    this.progress = min;
    return this;
  }


  public ConfigBuilder trackSize(int trackSize) {
    // The argument is in dp and is stored as pixels, converted once here; getTrackSize returns the
    // pixel value.
    this.trackSize = UserSession.dpToPx(trackSize);
    return this;
  }


  public void build() {
    // build returns void, so it ends a call chain.
    seekBar.applyConfig(this);
  }


  public ConfigBuilder floatType() {
    // Flag setters like this one only set true; this builder has no call that turns a flag back
    // off.
    this.floatType = true;
    return this;
  }


  public ConfigBuilder max(float max) {
    // max is stored without any check against min or progress.
    this.max = max;
    return this;
  }


  public ConfigBuilder secondTrackSize(int secondTrackSize) {
    // Converted from dp to pixels when the setter is called.
    this.secondTrackSize = UserSession.dpToPx(secondTrackSize);
    return this;
  }


  public ConfigBuilder showSectionMark() {
    this.showSectionMark = true;
    return this;
  }


  public ConfigBuilder progress(float progress) {
    // progress is stored as given, with no clamping between min and max.
    this.progress = progress;
    return this;
  }


  public ConfigBuilder thumbSize(int thumbSize) {
    // Converted from dp to pixels; thumbSizeOnDragging below does the same.
    this.thumbSize = UserSession.dpToPx(thumbSize);
    return this;
  }


  public ConfigBuilder autoAdjustSectionMark() {
    this.autoAdjustSectionMark = true;
    return this;
  }


  public ConfigBuilder thumbSizeOnDragging(int thumbSizeOnDragging) {
    this.thumbSizeOnDragging = UserSession.dpToPx(thumbSizeOnDragging);
    return this;
  }


  public ConfigBuilder showSectionText() {
    this.showSectionText = true;
    return this;
  }


  public ConfigBuilder trackColor(@ColorInt int trackColor) {
    this.trackColor = trackColor;
    // Also sets the section text color, so call sectionTextColor after trackColor to keep a
    // different one.
    this.sectionTextColor = trackColor;
    return this;
  }


  public ConfigBuilder showThumbText() {
    this.showThumbText = true;
    return this;
  }


  public ConfigBuilder secondTrackColor(@ColorInt int secondTrackColor) {
    this.secondTrackColor = secondTrackColor;
    // Overwrites the thumb, thumb text and bubble colors as well; set any of those afterwards if
    // they should differ.
    this.thumbColor = secondTrackColor;
    this.thumbTextColor = secondTrackColor;
    this.bubbleColor = secondTrackColor;
    return this;
  }


  public ConfigBuilder showProgressInFloat() {
    this.showProgressInFloat = true;
    return this;
  }


  public ConfigBuilder thumbColor(@ColorInt int thumbColor) {
    this.thumbColor = thumbColor;
    return this;
  }


  public ConfigBuilder touchToSeek() {
    this.touchToSeek = true;
    return this;
  }


  public ConfigBuilder sectionCount(@IntRange(from = 1) int sectionCount) {
    // @IntRange is only an annotation hint; a value below 1 is still stored unchanged.
    this.sectionCount = sectionCount;
    return this;
  }


  public ConfigBuilder seekBySection() {
    this.seekBySection = true;
    return this;
  }


  public ConfigBuilder sectionTextSize(int sectionTextSize) {
    // Converted from sp to pixels; thumbTextSize and bubbleTextSize do the same.
    this.sectionTextSize = UserSession.spToPx(sectionTextSize);
    return this;
  }


  public ConfigBuilder alwaysShowBubble() {
    this.alwaysShowBubble = true;
    return this;
  }


  public ConfigBuilder sectionTextColor(@ColorInt int color) {
    // Replaces the value that trackColor may have copied into this field.
    this.sectionTextColor = color;
    return this;
  }


  public float getMin() {
    return min;
  }


  public ConfigBuilder sectionTextPosition(int sectionTextPosition) {
    // Stored as given, with no range check.
    this.sectionTextPosition = sectionTextPosition;
    return this;
  }


  public float getMax() {
    return max;
  }


  public ConfigBuilder sectionTextInterval(@IntRange(from = 1) int sectionTextInterval) {
    // Like sectionCount, the lower bound of 1 is not enforced here.
    this.sectionTextInterval = sectionTextInterval;
    return this;
  }


  public float getProgress() {
    return progress;
  }


  public ConfigBuilder thumbTextSize(int thumbTextSize) {
    this.thumbTextSize = UserSession.spToPx(thumbTextSize);
    return this;
  }


  public ConfigBuilder thumbTextColor(@ColorInt int thumbTextColor) {
    this.thumbTextColor = thumbTextColor;
    return this;
  }


  public boolean isFloatType() {
    return floatType;
  }


  /**
   * Returns pixels, not the dp value passed to trackSize.
   */
  public int getTrackSize() {
    return trackSize;
  }


  public ConfigBuilder bubbleColor(@ColorInt int bubbleColor) {
    this.bubbleColor = bubbleColor;
    return this;
  }


  public int getSecondTrackSize() {
    return secondTrackSize;
  }


  public ConfigBuilder bubbleTextSize(int bubbleTextSize) {
    this.bubbleTextSize = UserSession.spToPx(bubbleTextSize);
    return this;
  }


  public int getThumbSize() {
    return thumbSize;
  }


  public ConfigBuilder bubbleTextColor(@ColorInt int bubbleTextColor) {
    this.bubbleTextColor = bubbleTextColor;
    return this;
  }


  public int getThumbSizeOnDragging() {
    return thumbSizeOnDragging;
  }


  public int getTrackColor() {
    return trackColor;
  }


  public int getSecondTrackColor() {
    return secondTrackColor;
  }


  public int getThumbColor() {
    return thumbColor;
  }


  public int getSectionCount() {
    return sectionCount;
  }


  public boolean isShowSectionMark() {
    return showSectionMark;
  }


  public boolean isAutoAdjustSectionMark() {
    return autoAdjustSectionMark;
  }


  public boolean isShowSectionText() {
    return showSectionText;
  }


  public int getSectionTextSize() {
    return sectionTextSize;
  }


  public int getSectionTextColor() {
    return sectionTextColor;
  }


  public int getSectionTextPosition() {
    return sectionTextPosition;
  }


  public int getSectionTextInterval() {
    return sectionTextInterval;
  }


  public boolean isShowThumbText() {
    return showThumbText;
  }


  public int getThumbTextSize() {
    return thumbTextSize;
  }


  public int getThumbTextColor() {
    return thumbTextColor;
  }


  public boolean isShowProgressInFloat() {
    return showProgressInFloat;
  }


  public boolean isTouchToSeek() {
    return touchToSeek;
  }


  public boolean isSeekBySection() {
    return seekBySection;
  }


  public int getBubbleColor() {
    return bubbleColor;
  }


  public int getBubbleTextSize() {
    return bubbleTextSize;
  }


  public int getBubbleTextColor() {
    return bubbleTextColor;
  }


  public boolean isAlwaysShowBubble() {
    return alwaysShowBubble;
  }

}
