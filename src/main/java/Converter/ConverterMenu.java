/*
 * Shows a list of unit-converter cards, one per catalog entry, in a sorted order and with a mark
 * on favorites. onCreate builds the catalog, restores each entry's favorite flag from shared
 * preferences, and then calls refreshList, which inflates a card for every entry and binds click
 * and long-click handlers to that entry. The handlers receive this activity, so they can reach the
 * public catalog, preferences and refreshList. findConverterByTitle maps a card back to its entry
 * by its title text. destroyWithAds destroys the banner held in adView before the superclass
 * onDestroy runs.
 */
package Converter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import sorting.ConverterComparator;
import app.menu.ConverterClickAction;
import app.menu.ConverterLongClick;
import app.menu.FavoriteItem;
import theme.ThemeHelper;
import app.ui.AdViewHelper;

import com.taltara.ferronix.R;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;
import java.util.Set;

public class ConverterMenu extends BaseActivity {
    /**
     * Catalog in id order. refreshList sorts a copy, so this list keeps its order, and
     * findConverterByTitle searches it.
     */
    public final ArrayList<FavoriteItem> converters = new ArrayList<>();
    public LinearLayout converterList;
    public SharedPreferences prefs;
    public BannerAdView adView;

    /**
     * Matches on the card's visible title text. If two entries have equal titles, the first one in
     * catalog order wins. It returns null when the card has no tvTitle view or no title matches.
     */
    public final FavoriteItem findConverterByTitle(View card) {
        TextView titleView = card.findViewById(R.id.tvTitle);
        if (titleView != null) {
            String title = titleView.getText().toString();
            for (FavoriteItem converter : converters) {
                if (converter.title.equals(title)) {
                    return converter;
                }
            }
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        setContentView(R.layout.converter_menu);
        converterList = findViewById(R.id.convertersList);
        RecyclerView feedView = findViewById(R.id.feedRecyclerView);
        // The "favorites" string set in this private preferences file is the only saved state that
        // this method reads.
        prefs = getSharedPreferences("converter_prefs", Context.MODE_PRIVATE);

        // Ids are saved as strings in the "favorites" set. Changing an id drops that converter's
        // saved favorite state. The last argument is external: false sends a tap through the device
        // check and the ad sheet instead of opening the screen.
        converters.add(new FavoriteItem(1, getString(R.string.mass),getString(R.string.mass_units), R.drawable.ic_mass, MassConverter.class, true));
        converters.add(new FavoriteItem(2, getString(R.string.length), getString(R.string.length_units), R.drawable.ic_length, LengthConverter.class, true));
        converters.add(new FavoriteItem(3, getString(R.string.Speed), getString(R.string.speed_units), R.drawable.ic_speed, SpeedConverter.class, true));
        converters.add(new FavoriteItem(4, getString(R.string.Time), getString(R.string.time_units), R.drawable.ic_history, TimeConverter.class, true));
        converters.add(new FavoriteItem(5, getString(R.string.Temperature), getString(R.string.temperature_units), R.drawable.ic_temperature, TemperatureConverter.class, true));
        converters.add(new FavoriteItem(6, getString(R.string.Pressure), getString(R.string.pressure_units), R.drawable.ic_pressure, PressureConverter.class, true));
        converters.add(new FavoriteItem(7, getString(R.string.Volume), getString(R.string.volume_units), R.drawable.ic_volume, VolumeConverter.class, true));
        converters.add(new FavoriteItem(8, getString(R.string.Square), getString(R.string.square_units), R.drawable.ic_square, SquareConverter.class, true));
        converters.add(new FavoriteItem(9, getString(R.string.density), getString(R.string.density_units), R.drawable.ic_density, DensityConverter.class, true));
        converters.add(new FavoriteItem(10, getString(R.string.Boost), getString(R.string.boost_units), R.drawable.ic_boost, BoostConverter.class, true));
        converters.add(new FavoriteItem(11, getString(R.string.Strength), getString(R.string.strength_units), R.drawable.ic_strength, StrengthConverter.class, true));
        converters.add(new FavoriteItem(12, getString(R.string.Corner), getString(R.string.corner_units), R.drawable.ic_corner, CornerConverter.class, true));
        converters.add(new FavoriteItem(13, getString(R.string.Power), getString(R.string.power_units), R.drawable.ic_energy, PowerConverter.class, true));
        converters.add(new FavoriteItem(14, getString(R.string.Energy), getString(R.string.energy_units), R.drawable.ic_energy, EnergyConverter.class, true));
        converters.add(new FavoriteItem(15, getString(R.string.Frequency), getString(R.string.frequency_units), R.drawable.ic_frequency, FrequencyConverter.class, true));
        converters.add(new FavoriteItem(16, getString(R.string.Computer_units), getString(R.string.computer_units), R.drawable.ic_computer, ComputerUnitsConverter.class, true));
        converters.add(new FavoriteItem(17, getString(R.string.Electromagnetism), getString(R.string.electromagnetism_units), R.drawable.ic_magnet, ElectromagnetismConverter.class, false));
        converters.add(new FavoriteItem(18, getString(R.string.Lighting), getString(R.string.lighting_units), R.drawable.ic_lamp, LightingConverter.class, true));
        converters.add(new FavoriteItem(19, getString(R.string.Brightness), getString(R.string.brightness_units), R.drawable.ic_brightness, BrightnessConverter.class, true));


        // A null set means nothing was saved yet, so each entry keeps the favorite flag its
        // constructor set. Once a set exists, every flag is overwritten and absent ids become
        // false. For example, a saved set of {"3","14"} marks only Speed and Energy.
        Set<String> savedFavIds = prefs.getStringSet("favorites", null);
        if (savedFavIds != null) {
            for (FavoriteItem conv : converters) {
                conv.favorite = savedFavIds.contains(String.valueOf(conv.id));
            }
        }

        // Runs after the flags are restored, so the favorite marks on the first render match the
        // saved state.
        refreshList();

        AdViewHelper.setupFeedAd(feedView);
    }

    public final void refreshList() {
        // Each call rebuilds every card from scratch, so it can run again whenever flags change
        // without leaving duplicate cards.
        converterList.removeAllViews();
        // Sorting a copy leaves the catalog list in id order.
        ArrayList<FavoriteItem> sortedConverters = new ArrayList<>(converters);
        sortedConverters.sort(new ConverterComparator(2));
            for (FavoriteItem conv : sortedConverters) {
                // Passing the parent with false gives the card its layout params without attaching
                // it; addView at the end of the loop attaches it.
                View card = getLayoutInflater().inflate(R.layout.item_converter_card,
                        converterList, false);
                TextView tvTitle = card.findViewById(R.id.tvTitle);
                TextView tvSub = card.findViewById(R.id.tvSubtitle);
                ImageView ivIcon = card.findViewById(R.id.ivIcon);
                ImageView ivFavorite = card.findViewById(R.id.ivFavorite);
                tvTitle.setText(conv.title);
                tvSub.setText(conv.subtitle);
                ivIcon.setImageResource(conv.iconRes);
                // Keeps each subtitle to one line, cut with an ellipsis at the end.
                tvSub.setMaxLines(1);
                tvSub.setEllipsize(TextUtils.TruncateAt.END);
                // Both alpha and visibility follow the flag, so a non-favorite star is invisible
                // and GONE takes no space.
                ivFavorite.setAlpha(conv.favorite ? 1f : 0f);
                ivFavorite.setVisibility(conv.favorite ? View.VISIBLE : View.GONE);
            // Each listener captures its own entry, so a tap acts on the card's converter and not
            // on the loop's last one.
            card.setOnClickListener(new ConverterClickAction(0, this, conv));
            card.setOnLongClickListener(new ConverterLongClick(this, conv, card));
            converterList.addView(card);
        }
    }

    /**
     * Static and given the activity explicitly. It destroys whatever banner the adView field
     * holds, then runs the superclass teardown through the private bridge below.
     */
    public static void destroyWithAds(ConverterMenu menu) {
        BannerAdView adView = menu.adView;
        AdViewHelper.destroyBanner(adView);
        menu.callSuperOnDestroy();
    }

    // Lets the static helper reach the superclass onDestroy.
    private void callSuperOnDestroy() {
        super.onDestroy();
    }
}
