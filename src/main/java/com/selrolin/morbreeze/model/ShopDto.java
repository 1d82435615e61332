package com.selrolin.morbreeze.model;

/**
 * A shop entry read from the bundled shop list.
 */
public class ShopDto {
}
