/*
 * Two direction constants taken by Collage_Create_Port.flipBitmap; FlipClickListener passes
 * Aaadis.
 */
package com.telvivo.libs.main;

public enum FlipDirection
{
    Ubhais, Aaadis
}
