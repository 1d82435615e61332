/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.selrolin.morbreeze.model;

public class SubmitCommentDto  {
}
