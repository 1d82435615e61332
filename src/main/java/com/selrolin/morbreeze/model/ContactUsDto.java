package com.selrolin.morbreeze.model;

/**
 * Response with the contact details; the app reads nothing from it.
 */
public class ContactUsDto {
}
