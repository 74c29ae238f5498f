/*
 * Turns a view click into one of many behaviours, chosen by an integer action code fixed at
 * construction and applied to a target object whose runtime type depends on that code. Codes 3 to
 * 21 each open a bottom sheet for one converter screen. The sheet has a header row for each unit
 * group, followed by one row per unit. The converter's currently selected unit is tinted orange
 * and its check mark scales in. Every row gets a ConverterItemClick built from the converter, the
 * unit, the sheet and a mode number equal to the action code minus 3. Codes 18 to 21 do this
 * through four private helpers, and the other codes pass the click on to other types, clear a text
 * field or dismiss a dialog. The two final fields are the only state: they are set once and read
 * on every click.
 */
package app.converter.ui;

import Control.MainMenu;

import Converter.BoostConverter;
import Converter.BrightnessConverter;
import Converter.ComputerUnitsConverter;
import Converter.CornerConverter;
import Converter.DensityConverter;
import Converter.ElectromagnetismConverter;
import Converter.EnergyConverter;
import Converter.FrequencyConverter;
import Converter.LengthConverter;
import Converter.LightingConverter;
import Converter.MassConverter;
import Converter.PowerConverter;
import Converter.PressureConverter;
import Converter.SpeedConverter;
import Converter.SquareConverter;
import Converter.StrengthConverter;
import Converter.TemperatureConverter;
import Converter.TimeConverter;
import Converter.VolumeConverter;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.taltara.ferronix.R;
import com.google.android.material.datepicker.m_2;
import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import t9.d_2;
import t9.k_2;

import app.menu.BoostUnitGroup;
import app.menu.ConverterUnit;
import app.menu.BrightnessUnitGroup;
import app.menu.ComputerUnitGroup;
import app.menu.ConverterItemClick;
import app.menu.CornerUnitGroup;
import app.menu.DensityUnitGroup;
import app.menu.EmUnitGroup;
import app.menu.EnergyUnitGroup;
import app.menu.FrequencyUnitGroup;
import app.menu.LengthGroup;
import app.menu.LightingGroup;
import app.menu.MassUnitGroup;
import app.menu.PowerUnitGroup;
import app.menu.PressureUnitGroup;
import app.menu.SpeedUnitGroup;
import app.menu.SquareUnitGroup;
import app.menu.StrengthUnitGroup;
import app.menu.TemperatureUnitGroup;
import app.menu.TemperatureUnit;
import app.menu.TimeUnitGroup;
import app.menu.VolumeUnitGroup;

import kotlin.jvm.functions.Function1;

import yads.n61;
import yads.o90;
import yads.rb;

// Click listener shared by several screens; the action code selects what a click does.
public final class UnitSheetClickListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick. Codes 0 through 28 each have a case of their own, and
     * any other value, including negatives, reaches the default branch. It is final, so one
     * listener instance always performs the same behaviour.
     */
    public final int action;
    /**
     * Typed as Object because each action needs a different runtime type, and every branch casts
     * it before use. A mismatched pair, such as action 11 with anything but a LengthConverter, is
     * not caught here; it fails with ClassCastException at the first click.
     */
    public final Object target;

    /**
     * Stores both values with no checking, so the caller must pair each action code with a target
     * of the matching type. Any mistake surfaces only when onClick runs.
     */
    public UnitSheetClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Case labels are not in numeric order. Java dispatches by value, so the order matters only
     * for the switch-wide variables that case 15 declares and later cases reuse.
     */
    @Override
    public final void onClick(View v) {
        // Every code from 0 to 28 is matched by exactly one case; anything else goes to default.
        switch (action) {
            // Boost units. The braces scope this case's locals to the block, so its names cannot
            // clash with the switch-wide variables that case 15 declares further down.
            case 3: {
                BoostConverter converter_3 = (BoostConverter) target;
                // The dialog is created before any row so that every row listener can be handed
                // this same instance.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter_3);
                // Inflated with no parent, so the sheet root's layout parameters are not resolved
                // against a container here. setContentView on the dialog then places the view.
                View bottomSheetView = LayoutInflater.from(converter_3).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                // Every header and unit row is appended here, so the sheet lists them in the order
                // the loops visit them.
                LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // This converter exposes its groups as a field named groups, while several others
                // use unitGroups. Each case must read the field of its own class. An empty group
                // list still shows a sheet, but with no rows.
                for (BoostUnitGroup group : converter_3.groups) {
                    // Inflating with the container as parent but attachToRoot false gives the
                    // header the container's layout parameters without attaching it. If true were
                    // passed, inflate would return the container itself, and the addView below
                    // would try to add the container to itself.
                    View headerView = LayoutInflater.from(converter_3).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    // The header goes in before the group's units so its title appears above them.
                    // A group with no items still contributes this header on its own.
                    unitsContainer.addView(headerView);
                    // Units are listed in the order of group.items. Each one gets its own freshly
                    // inflated row, so no view is shared between rows.
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_3).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        // The full name and the symbol go into separate text views, so they can be
                        // coloured independently below.
                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // Compared by identity, not equals. Only the exact instance held in
                        // selectedUnit is highlighted, and a null selectedUnit leaves every row
                        // plain. If the same instance appears in two groups, both of its rows are
                        // highlighted.
                        if (unit == converter_3.selectedUnit) {
                            // The null theme argument resolves the colour resource without
                            // applying any theme attributes.
                            textViewFullName.setTextColor(converter_3.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_3.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            // The scale is forced to 0 before animating so the check mark grows
                            // from nothing to full size in 300 ms. Without this reset the
                            // animation would start from the freshly inflated scale of 1 and show
                            // no motion.
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            // Unselected rows use white for the name and the hint colour for the
                            // symbol. The selected row uses orange for both.
                            textViewFullName.setTextColor(converter_3.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_3.getResources().getColor(R.color.hintColor, null));
                            // INVISIBLE, rather than GONE, keeps the check mark's space in the
                            // layout, so selected and unselected rows line up.
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 0 is action 3 minus 3. The listener receives the sheet itself, and
                        // the same rule of action code minus 3 holds for every unit sheet in this
                        // switch.
                        unitView.setOnClickListener(new ConverterItemClick(converter_3, unit, bottomSheetDialog, 0));

                        unitsContainer.addView(unitView);
                    }
                }
                // The sheet is shown only after all rows exist, so it opens fully populated.
                bottomSheetDialog.show();
                break;
            }
            // Brightness units, built in the same block-scoped way as case 3, reading the
            // converter's unitGroups field.
            case 4: {
                BrightnessConverter converter_4 = (BrightnessConverter) target;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter_4);
                View bottomSheetView = LayoutInflater.from(converter_4).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // The group type is BrightnessUnitGroup, but each of its items is a ConverterUnit,
                // so the row code is the same as for boost units.
                for (BrightnessUnitGroup group : converter_4.unitGroups) {
                    View headerView = LayoutInflater.from(converter_4).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_4).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // Identity comparison again: only the selectedUnit instance itself is
                        // coloured orange and gets the animated check mark.
                        if (unit == converter_4.selectedUnit) {
                            textViewFullName.setTextColor(converter_4.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_4.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_4.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_4.getResources().getColor(R.color.hintColor, null));
                            // The hidden check mark still takes up space, keeping this row aligned
                            // with the highlighted one.
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 1, from action 4 minus 3, tells the shared ConverterItemClick which
                        // converter kind it is handling.
                        unitView.setOnClickListener(new ConverterItemClick(converter_4, unit, bottomSheetDialog, 1));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            }
            // Computer units. This case is also wrapped in braces, so its locals end at the
            // closing brace and do not reach the cases below.
            case 5: {
                ComputerUnitsConverter converter_5 = (ComputerUnitsConverter) target;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter_5);
                View bottomSheetView = LayoutInflater.from(converter_5).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Iterates the computer converter's unitGroups, producing one header and then that
                // group's unit rows for each group.
                for (ComputerUnitGroup group : converter_5.unitGroups) {
                    View headerView = LayoutInflater.from(converter_5).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_5).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // With a null selectedUnit no row matches, so the sheet opens with every
                        // unit in the plain colours.
                        if (unit == converter_5.selectedUnit) {
                            textViewFullName.setTextColor(converter_5.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_5.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_5.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_5.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 2, which is action 5 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_5, unit, bottomSheetDialog, 2));

                        unitsContainer.addView(unitView);
                    }
                }
                // Every row's listener was given this instance, so rows keep a reference to the
                // sheet that is being shown.
                bottomSheetDialog.show();
                break;
            }
            // From here to case 28, each action hands the click to another type instead of
            // building a sheet.
            case 22:
                // Passes the target and the clicked view to a static method on ErrorView. The
                // target must be an ErrorView.
                ErrorView.a((ErrorView) target, v);
                break;
            case 23:
                // The target must be an n61 instance; the target and the clicked view are
                // forwarded to n61's static method a.
                n61.a((n61) target, v);
                break;
            // target must be a Function1 for this action, even though the handler is on o90.
            case 24:
                o90.a((Function1) target, v);
                break;
            case 25:
                // The target is cast to rb and passed, with the clicked view, to rb's static
                // method a.
                rb.a((rb) target, v);
                break;
            case 26:
                // The target must be a SelectView; the click goes to SelectView's static method d
                // together with the view.
                SelectView.d((SelectView) target, v);
                break;
            case 27:
                // The target must be a SwitchView; the target and the view go to SwitchView's
                // static method a.
                SwitchView.a((SwitchView) target, v);
                break;
            // Clears the text field held by the target. Braces scope delegate, editText and text
            // to this case.
            case 28: {
                d_2 delegate = (d_2) target;
                // The field may be null, and then the whole case does nothing, including the call
                // to p.
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    // Editable text is checked separately. A field with a null Editable skips
                    // clear but still reaches the call to p below.
                    if (text != null) {
                        // Clears the existing Editable in place rather than replacing it, so the
                        // EditText keeps the same Editable object.
                        text.clear();
                    }
                    // Runs after the clear, so p sees the field already empty whenever text was
                    // non-null.
                    delegate.p();
                }
                break;
            }

            // Pressure units. This case declares bottomSheetDialog,
            // bottomSheetView and unitsContainer without braces of its own, so they stay in scope
            // for the cases written after it (17, 16, 6 to 14). Those cases only assign to these
            // names. Adding braces here or moving this case below them breaks their compilation.
            // Each later case assigns before use, so running them without this case is fine.
            case 15:
                // The target must be a PressureConverter. The variables declared just below are
                // the ones that cases 17, 16 and 6 to 14 reuse.
                PressureConverter converter = (PressureConverter) target;
                // Declared here at switch scope. Later cases assign this name but do not redeclare
                // it.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter);
                View bottomSheetView = LayoutInflater.from(converter).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Pressure groups come from the unitGroups field; one header is added per group,
                // followed by that group's rows.
                for (PressureUnitGroup group : converter.unitGroups) {
                    View headerView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // Only the instance held in selectedUnit gets orange text and the
                        // scaled-in check mark.
                        if (unit == converter.selectedUnit) {
                            textViewFullName.setTextColor(converter.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 12, from action 15 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter, unit, bottomSheetDialog, 12));

                        unitsContainer.addView(unitView);
                    }
                }
                // After the break below, this case's variables stay declared but unassigned for
                // the cases that follow. Those cases must assign them before reading them.
                bottomSheetDialog.show();
                break;
            case 18:
                // Action 18 builds the strength unit sheet in a private helper. The helper casts
                // target to StrengthConverter itself.
                showStrengthUnits(v);
                break;
            case 19:
                // Action 19 shows the temperature unit sheet, whose rows use the TemperatureUnit
                // item type.
                showTemperatureUnits(v);
                break;
            case 20:
                // Action 20 shows the time unit sheet through its own helper.
                showTimeUnits(v);
                break;
            case 0:
                // Forwards the target and the view to a static method on
                // IntegrationInspectorActivity; the target must be that activity.
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) target, v);
                break;
            case 2:
                // target must be an AlertDialog. This action only dismisses it.
                AppCompatDialog alertDialog = (AlertDialog) target;
                BannerAdView bannerAdView = MainMenu.bannerAdView;
                alertDialog.dismiss();
                break;

            // Square units. Unlike cases 3 to 5, this case has no braces, so it assigns the
            // switch-wide names from case 15. Its own converter_17 and loop locals do not clash
            // with them.
            case 17:
                SquareConverter converter_17 = (SquareConverter) target;
                // Assignment, not a declaration. Writing a type here would redeclare
                // bottomSheetDialog in the same switch scope and fail to compile.
                bottomSheetDialog = new BottomSheetDialog(converter_17);
                bottomSheetView = LayoutInflater.from(converter_17).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                // Also reassigns the shared name, so the container searched is the one in this
                // case's freshly inflated sheet.
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Square groups are read from the groups field.
                for (SquareUnitGroup group : converter_17.groups) {
                    View headerView = LayoutInflater.from(converter_17).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_17).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // Compared by identity against the square converter's selectedUnit.
                        if (unit == converter_17.selectedUnit) {
                            textViewFullName.setTextColor(converter_17.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_17.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_17.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_17.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 14, which is action 17 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_17, unit, bottomSheetDialog, 14));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            case 1:
                ((m_2) target).C();
                throw null;
            // Speed units, reusing case 15's switch-wide names through plain assignment.
            case 16:
                SpeedConverter converter_16 = (SpeedConverter) target;
                // A new dialog is created on every click, so each click opens a fresh sheet rather
                // than reusing an earlier one.
                bottomSheetDialog = new BottomSheetDialog(converter_16);
                bottomSheetView = LayoutInflater.from(converter_16).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Speed groups are read from unitGroups.
                for (SpeedUnitGroup group : converter_16.unitGroups) {
                    View headerView = LayoutInflater.from(converter_16).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_16).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_16.selectedUnit) {
                            textViewFullName.setTextColor(converter_16.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_16.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_16.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_16.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 13, from action 16 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_16, unit, bottomSheetDialog, 13));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            case 21:
                // Action 21 builds the volume unit sheet in a helper, which casts target to
                // VolumeConverter.
                showVolumeUnits(v);
                break;
            // Angle units from CornerConverter, following the same assign-then-populate steps as
            // case 17.
            case 6:
                CornerConverter converter_6 = (CornerConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_6);
                bottomSheetView = LayoutInflater.from(converter_6).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // CornerConverter names its list groups. Each group yields one header and then one
                // row per item.
                for (CornerUnitGroup group : converter_6.groups) {
                    View headerView = LayoutInflater.from(converter_6).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_6).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // Only the CornerConverter's own selectedUnit instance is highlighted.
                        if (unit == converter_6.selectedUnit) {
                            textViewFullName.setTextColor(converter_6.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_6.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_6.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_6.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 3, which is action 6 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_6, unit, bottomSheetDialog, 3));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Density units, reusing the shared sheet, view and container names.
            case 7:
                DensityConverter converter_7 = (DensityConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_7);
                bottomSheetView = LayoutInflater.from(converter_7).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Density groups come from unitGroups, in list order.
                for (DensityUnitGroup group : converter_7.unitGroups) {
                    View headerView = LayoutInflater.from(converter_7).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_7).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_7.selectedUnit) {
                            textViewFullName.setTextColor(converter_7.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_7.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_7.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_7.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 4, from action 7 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_7, unit, bottomSheetDialog, 4));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Electromagnetism units, built with the same shared variables.
            case 8:
                ElectromagnetismConverter converter_8 = (ElectromagnetismConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_8);
                bottomSheetView = LayoutInflater.from(converter_8).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // The groups are EmUnitGroup objects read from unitGroups; their items are
                // ConverterUnit rows.
                for (EmUnitGroup group : converter_8.unitGroups) {
                    View headerView = LayoutInflater.from(converter_8).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_8).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_8.selectedUnit) {
                            textViewFullName.setTextColor(converter_8.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_8.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_8.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_8.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 5, which is action 8 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_8, unit, bottomSheetDialog, 5));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Energy units, assigned into case 15's switch-wide names.
            case 9:
                EnergyConverter converter_9 = (EnergyConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_9);
                bottomSheetView = LayoutInflater.from(converter_9).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Energy groups come from unitGroups.
                for (EnergyUnitGroup group : converter_9.unitGroups) {
                    View headerView = LayoutInflater.from(converter_9).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_9).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        // The energy converter's selectedUnit decides which single row, if any,
                        // gets highlighted.
                        if (unit == converter_9.selectedUnit) {
                            textViewFullName.setTextColor(converter_9.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_9.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_9.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_9.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 6, from action 9 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_9, unit, bottomSheetDialog, 6));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Frequency units, following the same assign-then-populate steps.
            case 10:
                FrequencyConverter converter_10 = (FrequencyConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_10);
                bottomSheetView = LayoutInflater.from(converter_10).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Frequency groups are read from unitGroups.
                for (FrequencyUnitGroup group : converter_10.unitGroups) {
                    View headerView = LayoutInflater.from(converter_10).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_10).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_10.selectedUnit) {
                            textViewFullName.setTextColor(converter_10.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_10.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_10.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_10.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 7, which is action 10 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_10, unit, bottomSheetDialog, 7));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Length units. The target must be a LengthConverter, or the cast on this line throws.
            case 11:
                LengthConverter converter_11 = (LengthConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_11);
                bottomSheetView = LayoutInflater.from(converter_11).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // LengthConverter names its list groups, and its elements are LengthGroup objects.
                for (LengthGroup group : converter_11.groups) {
                    View headerView = LayoutInflater.from(converter_11).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_11).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_11.selectedUnit) {
                            textViewFullName.setTextColor(converter_11.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_11.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_11.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_11.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 8, from action 11 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_11, unit, bottomSheetDialog, 8));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Lighting units, reusing the shared variables.
            case 12:
                LightingConverter converter_12 = (LightingConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_12);
                bottomSheetView = LayoutInflater.from(converter_12).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Lighting groups come from the groups field as LightingGroup objects.
                for (LightingGroup group : converter_12.groups) {
                    View headerView = LayoutInflater.from(converter_12).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_12).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_12.selectedUnit) {
                            textViewFullName.setTextColor(converter_12.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_12.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_12.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_12.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 9, which is action 12 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_12, unit, bottomSheetDialog, 9));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Mass units, reusing the shared variables.
            case 13:
                MassConverter converter_13 = (MassConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_13);
                bottomSheetView = LayoutInflater.from(converter_13).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Mass groups come from unitGroups.
                for (MassUnitGroup group : converter_13.unitGroups) {
                    View headerView = LayoutInflater.from(converter_13).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_13).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_13.selectedUnit) {
                            textViewFullName.setTextColor(converter_13.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_13.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_13.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_13.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 10, from action 13 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_13, unit, bottomSheetDialog, 10));

                        unitsContainer.addView(unitView);
                    }
                }
                bottomSheetDialog.show();
                break;
            // Power units, the last case that reuses case 15's switch-wide names.
            case 14:
                PowerConverter converter_14 = (PowerConverter) target;
                bottomSheetDialog = new BottomSheetDialog(converter_14);
                bottomSheetView = LayoutInflater.from(converter_14).inflate(R.layout.converter_bottom_sheet_units, null);
                bottomSheetDialog.setContentView(bottomSheetView);
                unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

                // Power groups come from unitGroups.
                for (PowerUnitGroup group : converter_14.unitGroups) {
                    View headerView = LayoutInflater.from(converter_14).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

                    ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
                    unitsContainer.addView(headerView);
                    for (ConverterUnit unit : group.items) {
                        View unitView = LayoutInflater.from(converter_14).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                        TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                        TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                        ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                        textViewFullName.setText(unit.name);
                        textViewAbbreviation.setText(unit.symbol);
                        if (unit == converter_14.selectedUnit) {
                            textViewFullName.setTextColor(converter_14.getResources().getColor(R.color.orange, null));
                            textViewAbbreviation.setTextColor(converter_14.getResources().getColor(R.color.orange, null));
                            imgIsSelected.setVisibility(View.VISIBLE);
                            imgIsSelected.setScaleX(0f);
                            imgIsSelected.setScaleY(0f);
                            imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        } else {
                            textViewFullName.setTextColor(converter_14.getResources().getColor(R.color.white, null));
                            textViewAbbreviation.setTextColor(converter_14.getResources().getColor(R.color.hintColor, null));
                            imgIsSelected.setVisibility(View.INVISIBLE);
                        }

                        // Mode 11, which is action 14 minus 3.
                        unitView.setOnClickListener(new ConverterItemClick(converter_14, unit, bottomSheetDialog, 11));

                        unitsContainer.addView(unitView);
                    }
                }
                // Shown once every power group and unit row has been added.
                bottomSheetDialog.show();
                break;
            // Reached only for action codes outside 0 to 28. The target must be a k_2, on which t
            // is called.
            default:
                ((k_2) target).t();
                break;
        }
    }

    /**
     * Builds and shows the strength unit sheet for action 18, with its own method-local sheet,
     * view and container instead of the switch-wide ones.
     */
    private final void showStrengthUnits(View v) {
        StrengthConverter converter = (StrengthConverter) target;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter);
        View bottomSheetView = LayoutInflater.from(converter).inflate(R.layout.converter_bottom_sheet_units, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

        // StrengthConverter exposes its list as groups. Each group gets a header, then one row per
        // item.
        for (StrengthUnitGroup group : converter.groups) {
            View headerView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

            ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
            unitsContainer.addView(headerView);
            for (ConverterUnit unit : group.items) {
                View unitView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                textViewFullName.setText(unit.name);
                textViewAbbreviation.setText(unit.symbol);
                // Identity comparison: only the exact selectedUnit instance is tinted orange and
                // gets its check mark scaled from 0 to 1.
                if (unit == converter.selectedUnit) {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    imgIsSelected.setVisibility(View.VISIBLE);
                    imgIsSelected.setScaleX(0f);
                    imgIsSelected.setScaleY(0f);
                    imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                } else {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.white, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.hintColor, null));
                    // INVISIBLE keeps the check mark's space, so the rows stay aligned.
                    imgIsSelected.setVisibility(View.INVISIBLE);
                }

                // Mode 15, which is action 18 minus 3, so the shared row listener can tell
                // strength rows apart.
                unitView.setOnClickListener(new ConverterItemClick(converter, unit, bottomSheetDialog, 15));

                unitsContainer.addView(unitView);
            }
        }
        // Shown after the loops, so the sheet opens with every strength row present.
        bottomSheetDialog.show();
    }

    /**
     * Builds and shows the temperature unit sheet for action 19, using the same layouts and
     * colours as the other sheets.
     */
    private final void showTemperatureUnits(View v) {
        TemperatureConverter converter = (TemperatureConverter) target;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter);
        View bottomSheetView = LayoutInflater.from(converter).inflate(R.layout.converter_bottom_sheet_units, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

        // Temperature groups are read from the groups field.
        for (TemperatureUnitGroup group : converter.groups) {
            View headerView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

            ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
            unitsContainer.addView(headerView);
            // Items here are typed TemperatureUnit rather than ConverterUnit. A row still reads
            // name and symbol and is compared by identity with selectedUnit.
            for (TemperatureUnit unit : group.items) {
                View unitView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                textViewFullName.setText(unit.name);
                textViewAbbreviation.setText(unit.symbol);
                // The highlighted row is the one whose TemperatureUnit object is the very instance
                // held in selectedUnit.
                if (unit == converter.selectedUnit) {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    imgIsSelected.setVisibility(View.VISIBLE);
                    imgIsSelected.setScaleX(0f);
                    imgIsSelected.setScaleY(0f);
                    imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                } else {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.white, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.hintColor, null));
                    imgIsSelected.setVisibility(View.INVISIBLE);
                }

                // Mode 16, from action 19 minus 3. The row listener receives a TemperatureUnit
                // here.
                unitView.setOnClickListener(new ConverterItemClick(converter, unit, bottomSheetDialog, 16));

                unitsContainer.addView(unitView);
            }
        }
        // The sheet appears only after all temperature rows are attached.
        bottomSheetDialog.show();
    }

    /**
     * Builds and shows the time unit sheet for action 20.
     */
    private final void showTimeUnits(View v) {
        TimeConverter converter = (TimeConverter) target;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter);
        View bottomSheetView = LayoutInflater.from(converter).inflate(R.layout.converter_bottom_sheet_units, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

        // TimeConverter exposes its list as groups. An empty list produces a sheet with no rows.
        for (TimeUnitGroup group : converter.groups) {
            View headerView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

            ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
            unitsContainer.addView(headerView);
            for (ConverterUnit unit : group.items) {
                View unitView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                textViewFullName.setText(unit.name);
                textViewAbbreviation.setText(unit.symbol);
                // Only the time converter's selectedUnit instance is highlighted.
                if (unit == converter.selectedUnit) {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    imgIsSelected.setVisibility(View.VISIBLE);
                    imgIsSelected.setScaleX(0f);
                    imgIsSelected.setScaleY(0f);
                    imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                } else {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.white, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.hintColor, null));
                    imgIsSelected.setVisibility(View.INVISIBLE);
                }

                // Mode 17, which is action 20 minus 3.
                unitView.setOnClickListener(new ConverterItemClick(converter, unit, bottomSheetDialog, 17));

                unitsContainer.addView(unitView);
            }
        }
        bottomSheetDialog.show();
    }

    /**
     * Builds and shows the volume unit sheet for action 21, the last of the unit sheets.
     */
    private final void showVolumeUnits(View v) {
        VolumeConverter converter = (VolumeConverter) target;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(converter);
        View bottomSheetView = LayoutInflater.from(converter).inflate(R.layout.converter_bottom_sheet_units, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        LinearLayout unitsContainer = bottomSheetView.findViewById(R.id.unitsContainer);

        // Volume groups are read from the groups field, one header per group.
        for (VolumeUnitGroup group : converter.groups) {
            View headerView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_group_header, unitsContainer, false);

            ((TextView) headerView.findViewById(R.id.header_title)).setText(group.name);
            unitsContainer.addView(headerView);
            for (ConverterUnit unit : group.items) {
                View unitView = LayoutInflater.from(converter).inflate(R.layout.converter_item_unit_selection, unitsContainer, false);
                TextView textViewFullName = unitView.findViewById(R.id.tvUnitFullName);
                TextView textViewAbbreviation = unitView.findViewById(R.id.tvUnitAbbreviation);
                ImageView imgIsSelected = unitView.findViewById(R.id.imgIsSelected);

                textViewFullName.setText(unit.name);
                textViewAbbreviation.setText(unit.symbol);
                // Identity match against the volume converter's selectedUnit decides the orange
                // row.
                if (unit == converter.selectedUnit) {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.orange, null));
                    imgIsSelected.setVisibility(View.VISIBLE);
                    imgIsSelected.setScaleX(0f);
                    imgIsSelected.setScaleY(0f);
                    imgIsSelected.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                } else {
                    textViewFullName.setTextColor(converter.getResources().getColor(R.color.white, null));
                    textViewAbbreviation.setTextColor(converter.getResources().getColor(R.color.hintColor, null));
                    imgIsSelected.setVisibility(View.INVISIBLE);
                }

                // Mode 18, from action 21 minus 3, the highest mode any sheet in this listener
                // passes.
                unitView.setOnClickListener(new ConverterItemClick(converter, unit, bottomSheetDialog, 18));

                unitsContainer.addView(unitView);
            }
        }
        // Shows the sheet once every volume row has been built and attached to the container.
        bottomSheetDialog.show();
    }
}
