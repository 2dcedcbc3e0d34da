/*
 * Renders the x axis of the history chart: vertical lines at the positions of dates and, in one
 * label layout, a grouped row of date labels. b turns the range it is given, which is relative to
 * the range source's timestampFrom, into LocalDate values and stores their chart positions; h
 * draws those as full-height lines, so no lines appear until b has run with a range source set.
 * Other label layouts and a null formatter use the inherited f.
 */
package app.motions.triangles.history;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import de.galtario.supersense.ng.ui.motions.history.AlarmHistoryFragment;

import e.f.a.a.c.h_2;
import e.f.a.a.j.i_2;
import e.f.a.a.k.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

public class DateAxisRenderer extends i_2 {
    /**
     * b casts this to AlarmHistoryFragment.HistoryRangeSource, so any other implementation throws
     * ClassCastException there.
     */
    public DateRangeSource rangeSource;
    /**
     * May be null, in which case h draws the labels with the inherited f instead of the grouped
     * layout.
     */
    public e.f.a.a.e.d_2 formatter;
    /**
     * Chart-scale x values, one per date. b writes them and h reads them; the field is null when
     * no range source is set.
     */
    public float[] positions;
    public Paint linePaint;

    public DateAxisRenderer(g_2 viewPortHandler, h_2 xAxis,
                            e.f.a.a.k.e_2 trans, e.f.a.a.e.d_2 dateFormatter,
                            DateRangeSource rangeSource) {
        super(viewPortHandler, xAxis, trans);
        this.formatter = dateFormatter;
        this.rangeSource = rangeSource;
    }

    @Override
    public void b(float entryCount, float range) {
        super.b(entryCount, range);
        if (rangeSource != null) {
            AlarmHistoryFragment.HistoryRangeSource source = (AlarmHistoryFragment.HistoryRangeSource) rangeSource;
            // Both arguments are relative to timestampFrom, so adding it back gives absolute
            // millis for the LocalDate constructor, e.g. timestampFrom 1000 and entryCount 200
            // give 1200.
            double offset = source.timestampFrom;
            LocalDate dateFrom = new LocalDate((long) (entryCount + offset), ISOChronology.Z());
            LocalDate dateTill = new LocalDate((long) (range + offset), ISOChronology.Z());

            List<LocalDate> values = new ArrayList<>();
            // values keeps the order in which the loop visits the dates; an empty list yields an
            // empty positions array, which h skips.
            while (dateTill.j(dateFrom)) {
                values.add(dateTill);
                dateTill = dateTill.p(1);
            }
            float[] positions = new float[values.size()];
            for (int i = 0; i< values.size(); i++) {
                // Subtracting timestampFrom undoes the shift added above, so each position is back
                // on the scale of the two arguments.
                positions[i] = values.get(i).r().e() - source.timestampFrom;
            }
            this.positions = positions;
        } else {
            this.positions = null;
        }
    }

    @Override
    public void h(Canvas canvas) {
        if (h.r && h.a) {

            // Lines are drawn only when b has produced at least one position, and the clip from
            // g() keeps them inside that rectangle until the saved state is restored.
            if (positions != null && positions.length != 0) {
                int save = canvas.save();
                canvas.clipRect(g());

                // Each position fills both slots of an x/y pair; after c.f only the even slots are
                // read, as screen x coordinates.
                float[] float2DArray = new float[positions.length * 2];
                for (int i = 0; i < float2DArray.length; i += 2) {
                    int valueIndex = i / 2;
                    float2DArray[i] = positions[valueIndex];
                    float2DArray[i + 1] = positions[valueIndex];
                }
                this.c.f(float2DArray);
                if (linePaint == null) {
                    linePaint = new Paint();
                }
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(h.g);
                linePaint.setStrokeWidth(h.h * 4.0f);
                Objects.requireNonNull(h);
                linePaint.setPathEffect(null);
                Path path = new Path();

                // Each line runs from the bottom to the top of a.b at one x, and the path is reset
                // after drawing so segments don't pile up into the next line.
                for (int i = 0; i < float2DArray.length; i+=2) {
                    path.moveTo(float2DArray[i], a.b.bottom);
                    path.lineTo(float2DArray[i], a.b.top);
                    canvas.drawPath(path, linePaint);
                    path.reset();
                }
                canvas.restoreToCount(save);
            }
        }
        if (this.h.a && this.h.t) {
            float yOffset = this.h.c;
            e_4.setTypeface(null);
            e_4.setTextSize(this.h.d);
            e_4.setColor(this.h.e_4);
            e.f.a.a.k.c_2 centerOffsets = e.f.a.a.k.c_2.b(0.0f, 0.0f);
            h_2 axis = this.h;
            int labelPosition = axis.E;
            float labelY;
            // Values 1, 4, 2 and 5 set l and m and place the label y above the top, below the top,
            // below the bottom or above the bottom of a.b, shifted by yOffset, and for 4 and 5
            // also by axis.D.
            if (labelPosition == 1) {
                centerOffsets.l = 0.5f;
                centerOffsets.m = 1.0f;
                labelY = this.a.b.top - yOffset;
            } else if (labelPosition == 4) {
                centerOffsets.l = 0.5f;
                centerOffsets.m = 1.0f;
                labelY = this.a.b.top + yOffset + axis.D;
            } else if (labelPosition == 2) {
                centerOffsets.l = 0.5f;
                centerOffsets.m = 0.0f;
                labelY = this.a.b.bottom + yOffset;
            } else {
                centerOffsets.l = 0.5f;
                if (labelPosition == 5) {
                    centerOffsets.m = 0.0f;
                    labelY = (this.a.b.bottom - yOffset) - axis.D;
                } else {
                    centerOffsets.m = 1.0f;
                    float topY = this.a.b.top - yOffset;
                    e.f.a.a.e.d_2 dateFormatter = formatter;
                    if (dateFormatter == null) {
                        f(canvas, topY, centerOffsets);
                    } else {
                        Objects.requireNonNull(axis);
                        int count = this.h.m * 2;
                        float[] labelPositions = new float[count];
                        for (int index = 0; index < count; index += 2) {
                            labelPositions[index] = this.h.k[index / 2];
                        }
                        this.c.f(labelPositions);
                        ArrayList<LabelEntry> newArrayList = new ArrayList<>();
                        for (int index = 0; index < count; index += 2) {
                            float position = labelPositions[index];
                            // Positions rejected by a.i are dropped. A label is kept if it is the
                            // first, or if a_2.G returns false for the last kept label and this
                            // one.
                            if (a.i(position)) {
                                LabelEntry labelEntry = null;
                                String label = dateFormatter.a(this.h.k[index / 2], this.h);
                                if (newArrayList.isEmpty()) {
                                    labelEntry = new LabelEntry(this, position, label);
                                } else {
                                    LabelEntry previousEntry = (LabelEntry) newArrayList.get(newArrayList.size() - 1);
                                    if (!e.g.a.c.a_2.G(previousEntry.label, label)) {
                                        labelEntry = new LabelEntry(this, position, label);
                                    }
                                }
                                if (labelEntry != null) {
                                    newArrayList.add(labelEntry);
                                }
                            }
                        }
                        // A single label is centred at the left of a.b plus half of a.b().
                        if (newArrayList.size() == 1) {
                            LabelEntry labelEntry = (LabelEntry) newArrayList.get(0);
                            g_2 viewPort = this.a;
                            float left = viewPort.b.left;
                            e(canvas, labelEntry.label, left + (viewPort.b() / 2.0f), topY, centerOffsets, 0.0f);
                        } else if (newArrayList.size() >= 2) {
                            // The spacing comes from the first two transformed ticks, whether or
                            // not they were kept; two kept labels need at least two ticks, so
                            // index 2 exists.
                            float valueSpacing = labelPositions[2] - labelPositions[0];
                            for (int index = 0; index < newArrayList.size(); index++) {
                                LabelEntry entry = (LabelEntry) newArrayList.get(index);
                                float left;
                                if (index == 0) {
                                    left = a.b.left;
                                } else {
                                    left = entry.position - valueSpacing;
                                }
                                float right;
                                if (index >= newArrayList.size() - 1) {
                                    right = a.b.right;
                                } else {
                                    right = newArrayList.get(index + 1).position;
                                }
                                // Example: labels at 100 and 300, spacing 50, a.b from 0 to 400.
                                // The first centres at min(150, 250) = 150, and the second,
                                // between 250 and 400, at max(325, 300) = 325.
                                float center = left + (right - left) / 2f;

                                if (index == 0) {
                                    center = Math.min(center, newArrayList.get(index + 1).position - valueSpacing);
                                } else {
                                    center = Math.max(center, entry.position);
                                }
                                e(canvas, entry.label, center, topY, centerOffsets, 0.0f);
                            }
                        }
                    }
                    centerOffsets.l = 0.5f;
                    centerOffsets.m = 0.0f;
                    labelY = this.a.b.bottom + yOffset;
                }
            }
            f(canvas, labelY, centerOffsets);
            e.f.a.a.k.c_2.k.c(centerOffsets);
        }
    }

    public interface DateRangeSource {}
}
