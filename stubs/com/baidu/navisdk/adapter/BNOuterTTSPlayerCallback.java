/*
 * Stand-in for Baidu's navigation SDK, an engine and a renderer (not served by any registry): plain.
 * An outer voice player that the engine may be given; the stand-in has no voice.
 */
package com.baidu.navisdk.adapter;

/**
 * Declares no methods, unlike the SDK's callback, which the engine calls to play its voice
 * prompts.
 */
public interface BNOuterTTSPlayerCallback {
}
