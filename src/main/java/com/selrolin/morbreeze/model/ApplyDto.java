package com.selrolin.morbreeze.model;

/**
 * Request body for applyCommunity; the app sets no fields on it.
 */
public class ApplyDto {
}
