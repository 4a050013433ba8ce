package com.cyvalio.sdk.model;

/**
 * Reply to the channel init request; it carries only the result fields.
 */
public class ChannelInitResult extends BaseResult {
}
