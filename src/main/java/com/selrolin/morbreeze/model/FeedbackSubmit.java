package com.selrolin.morbreeze.model;

/**
 * Request body for submitFeedback; the app sets no fields on it.
 */
public class FeedbackSubmit {
}
