package com.selrolin.morbreeze.model;

/**
 * Response to an avatar upload; the app reads nothing from it.
 */
public class AvatarDto {
}
