/*
 * Mutable holder kept in IndicatorDrawer's segments list and read by the painter on every draw.
 */
package app.progress;

/**
 * One drawn stretch of an indicator: from start to end as fractions of the track, in color,
 * with capSize pixels left empty at each end.
 */
public final class IndicatorSegment {
    public float start;
    public float end;
    public int color;
    public int capSize;
}
