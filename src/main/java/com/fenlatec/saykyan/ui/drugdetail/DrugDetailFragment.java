/*
 * Shows one drug's dictionary entry, chosen by the "reference_id" argument, logs the visit in the
 * search history and keeps a text-to-speech engine alive while the screen is visible. onCreate
 * loads the drug into the drug field and updates or creates its history record. onViewCreated,
 * which the fragment lifecycle always runs after onCreate, fills the layout from that same field
 * and hides each section whose text is empty. The activity-scoped view model gets the same id and
 * drives the favorite icon, and toolbar menu clicks go to a DrugDetailMenuListener that receives
 * this fragment.
 */
package com.fenlatec.saykyan.ui.drugdetail;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dao.HistoryDaoImpl;
import app.model.History;
import app.ui.binding.ToolbarLayoutBinding;
import app.search.DictionaryDatabase;
import app.ui.toolbar.ToolbarFragment;
import app.ui.drugdetail.DrugDetailMenuListener;
import app.ui.drugdetail.DrugDetailViewModel;
import app.ui.drugdetail.TtsInitListener;
import app.shared.util.FragmentSetup;

import com.fenlatec.historyandfavorite.dao.HistoryAndFavoriteDatabase;
import com.fenlatec.saykyan.R;
import com.fenlatec.saykyan.model.Drug;

import java.util.Date;

/**
 * Relies on the base fragment's view holding a toolbar that ToolbarLayoutBinding can bind.
 */
public class DrugDetailFragment extends ToolbarFragment {

    public ToolbarLayoutBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so fragments in the same activity share this
     * instance and its drug and favorite state.
     */
    public DrugDetailViewModel viewModel;
    /**
     * Starts as an empty Drug so onViewCreated can render, hiding every empty section, when no
     * arguments were supplied or the id is not positive.
     */
    public Drug drug = new Drug();
    public TextToSpeech textToSpeech;
    /**
     * Only read in onResume to decide whether to rebuild the engine. Nothing in this class sets it
     * to true, so the engine is rebuilt on each resume until something else does.
     */
    public boolean ttsReady;

    public DrugDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, and that falls through to the empty
            // Drug below.
            Integer referenceId = arguments.getInt("reference_id");

            // The lookup runs synchronously on the calling thread, before any view exists, so the
            // drug field is filled by the time onViewCreated reads it.
            drug = referenceId > 0 ? DictionaryDatabase.getInstance(getContext()).findDrug(referenceId) : new Drug();
            // Only drugs with a name are logged. The record is keyed by name and id together.
            if (!TextUtils.isEmpty(drug.getName())) {
                String word = drug.getName();
                int id = drug.getId();
                HistoryAndFavoriteDatabase databaseInstance = HistoryAndFavoriteDatabase.getInstance(requireActivity().getApplication());
                HistoryDaoImpl historyDao = (HistoryDaoImpl) databaseInstance.historyDao();
                History item = historyDao.getById(word, id);
                // A repeat visit raises the count by one and moves createdTime to now. For
                // example, a count of 3 becomes 4. A first visit starts at a count of 1.
                if (item != null) {
                    int searchCount = item.searchCount + 1;
                    item.searchCount = searchCount;
                    item.createdTime = new Date(System.currentTimeMillis());
                } else {
                    item = new History(word, id, 1);
                }
                // Both the updated and the new record go through the same insert call.
                historyDao.insert(item);
            }
        }

        FragmentSetup.setup(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the engine's resources. Without this it would outlive the fragment.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Halts any speech in progress so it does not continue after the screen is hidden.
        if (textToSpeech != null) textToSpeech.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Create the engine if there is none yet or it is not ready
        if (textToSpeech == null || !ttsReady) {
            // Shuts down the old, not-ready engine before replacing it, so two engines are never
            // left open at once.
            if (textToSpeech != null) textToSpeech.shutdown();
            // The engine initialises asynchronously and reports to the listener, which is given
            // this fragment.
            textToSpeech = new TextToSpeech(getContext(), new TtsInitListener(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drug_detail, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        // Returning false leaves the item unconsumed. Toolbar clicks are handled by the listener
        // set in onViewCreated.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ToolbarLayoutBinding.bind(view);
        Toolbar toolbar = binding.toolbar;
        // The menu must be inflated before findItem below, or the favorite item would not exist.
        toolbar.inflateMenu(R.menu.drug_detail_menu);
        toolbar.setTitle(getString(R.string.app_name_myanmar));
        // Captured once so the favorite observer can swap its icon later.
        MenuItem favoriteItem = toolbar.getMenu().findItem(R.id.action_favorite);
        viewModel = new ViewModelProvider(requireActivity()).get(DrugDetailViewModel.class);
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        viewModel.getDrug().observe(getViewLifecycleOwner(), new Observer<Drug>() {
            @Override
            public void onChanged(Drug drug) {
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            int referenceId = arguments.getInt("reference_id");
            // Tells the shared view model which drug is shown, using the same id that onCreate
            // used.
            viewModel.setDrug(referenceId);
        }
        toolbar.setOnMenuItemClickListener(new DrugDetailMenuListener(this));
        viewModel.getFavorite().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean favorite) {
                // A true value shows the filled heart icon and false shows the outlined one.
                favoriteItem.setIcon(favorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_baseline_favorite_border_24);
            }
        });

        ((TextView) view.findViewById(R.id.tv_name)).setText(drug.getName());
        TextView tvBrunmeseName = view.findViewById(R.id.tv_burmese_name);
        // The Burmese name, the classification, the appearance and the prescription have no
        // separate label view, so only the value view is hidden.
        if (TextUtils.isEmpty(drug.getBurmeseName()))
            tvBrunmeseName.setVisibility(View.GONE);
        else
            tvBrunmeseName.setText(drug.getBurmeseName());
        TextView tvBurmeseClassification = view.findViewById(R.id.tv_burmese_classification);
        if (TextUtils.isEmpty(drug.getBurmeseClassification()))
            tvBurmeseClassification.setVisibility(View.GONE);
        else
            tvBurmeseClassification.setText(drug.getBurmeseClassification());
        TextView tvLabelUses = view.findViewById(R.id.tv_label_uses);
        TextView tvUses = view.findViewById(R.id.tv_uses);
        // For sections with a heading, both the label and the value are set to GONE, so no heading
        // is left without text under it.
        if (TextUtils.isEmpty(drug.getUses())) {
            tvLabelUses.setVisibility(View.GONE);
            tvUses.setVisibility(View.GONE);
        } else
            tvUses.setText(drug.getUses());
        TextView tvAppearance = view.findViewById(R.id.tv_appearance);
        if (TextUtils.isEmpty(drug.getAppearance()))
            tvAppearance.setVisibility(View.GONE);
        else
            tvAppearance.setText(drug.getAppearance());
        TextView tvDoctorPrescription = view.findViewById(R.id.tv_doctor_prescription);
        // The prescription text is prefixed with the localized label and " : ".
        if (TextUtils.isEmpty(drug.getDoctorPrescription()))
            tvDoctorPrescription.setVisibility(View.GONE);
        else
            tvDoctorPrescription.setText(getString(R.string.doctor_prescription) + " : " +
                    drug.getDoctorPrescription());
        TextView tvLabelIngredients = view.findViewById(R.id.tv_label_ingredients);
        TextView tvIngredients = view.findViewById(R.id.tv_ingredients);
        if (TextUtils.isEmpty(drug.getIngredients())) {
            tvLabelIngredients.setVisibility(View.GONE);
            tvIngredients.setVisibility(View.GONE);
        } else {
            tvIngredients.setText(drug.getIngredients());
        }
        TextView tvLabelAdultDosage = view.findViewById(R.id.tv_label_adult_dosage);
        TextView tvAdultDosage = view.findViewById(R.id.tv_adult_dosage);
        if (TextUtils.isEmpty(drug.getAdultDosage())) {
            tvLabelAdultDosage.setVisibility(View.GONE);
            tvAdultDosage.setVisibility(View.GONE);
        } else {
            tvAdultDosage.setText(drug.getAdultDosage());
        }
        TextView tvLabelSideEffect = view.findViewById(R.id.tv_label_side_effect);
        TextView tvSideEffect = view.findViewById(R.id.tv_side_effect);
        if (TextUtils.isEmpty(drug.getSideEffect())) {
            tvLabelSideEffect.setVisibility(View.GONE);
            tvSideEffect.setVisibility(View.GONE);
        } else {
            tvSideEffect.setText(drug.getSideEffect());
        }
        TextView tvLabelCautions = view.findViewById(R.id.tv_label_cautions);
        TextView tvCautions = view.findViewById(R.id.tv_cautions);
        if (TextUtils.isEmpty(drug.getCautions())) {
            tvLabelCautions.setVisibility(View.GONE);
            tvCautions.setVisibility(View.GONE);
        } else {
            tvCautions.setText(drug.getCautions());
        }
        TextView tvLabelDrugInteraction = view.findViewById(R.id.tv_label_drug_interaction);
        TextView tvDrugInteraction = view.findViewById(R.id.tv_drug_interaction);
        if (TextUtils.isEmpty(drug.getDrugInteraction())) {
            tvLabelDrugInteraction.setVisibility(View.GONE);
            tvDrugInteraction.setVisibility(View.GONE);
        } else {
            tvDrugInteraction.setText(drug.getDrugInteraction());
        }
        TextView tvLabelDrugManufacturer = view.findViewById(R.id.tv_label_drug_manufacturer);
        TextView tvDrugManufacturer = view.findViewById(R.id.tv_drug_manufacturer);
        if (TextUtils.isEmpty(drug.getDrugManufacturer())) {
            tvLabelDrugManufacturer.setVisibility(View.GONE);
            tvDrugManufacturer.setVisibility(View.GONE);
        } else {
            tvDrugManufacturer.setText(drug.getDrugManufacturer());
        }
        TextView tvLabelCountry = view.findViewById(R.id.tv_label_country);
        TextView tvCountry = view.findViewById(R.id.tv_country);
        if (TextUtils.isEmpty(drug.getCountry())) {
            tvLabelCountry.setVisibility(View.GONE);
            tvCountry.setVisibility(View.GONE);
        } else {
            tvCountry.setText(drug.getCountry());
        }
        TextView tvLabelDrugImporter = view.findViewById(R.id.tv_label_drug_importer);
        TextView tvDrugImporter = view.findViewById(R.id.tv_drug_importer);
        if (TextUtils.isEmpty(drug.getDrugImporter())) {
            tvLabelDrugImporter.setVisibility(View.GONE);
            tvDrugImporter.setVisibility(View.GONE);
        } else {
            tvDrugImporter.setText(drug.getDrugImporter());
        }
        TextView tvLabelMechanismOfAction = view.findViewById(R.id.tv_label_mechanism_of_action);
        TextView tvMechanismOfAction = view.findViewById(R.id.tv_mechanism_of_action);
        if (TextUtils.isEmpty(drug.getMechanismOfAction())) {
            tvLabelMechanismOfAction.setVisibility(View.GONE);
            tvMechanismOfAction.setVisibility(View.GONE);
        } else {
            tvMechanismOfAction.setText(drug.getMechanismOfAction());
        }
        TextView tvLabelStorage = view.findViewById(R.id.tv_label_storage);
        TextView tvStorage = view.findViewById(R.id.tv_storage);
        if (TextUtils.isEmpty(drug.getStorage())) {
            tvLabelStorage.setVisibility(View.GONE);
            tvStorage.setVisibility(View.GONE);
        } else {
            tvStorage.setText(drug.getStorage());
        }
        TextView tvLabelTradeNames = view.findViewById(R.id.tv_label_trade_names);
        TextView tvTradeNames = view.findViewById(R.id.tv_trade_names);
        // Stored trade names are separated by "|". For example, "A|B" displays as "A, B". The
        // replacement happens before the emptiness check, so an empty string still hides the
        // section.
        String tradeNames = drug.getTradeNames().replace("|", ", ");
        if (TextUtils.isEmpty(tradeNames)) {
            tvLabelTradeNames.setVisibility(View.GONE);
            tvTradeNames.setVisibility(View.GONE);
        } else {
            tvTradeNames.setText(tradeNames);
        }
    }

}
