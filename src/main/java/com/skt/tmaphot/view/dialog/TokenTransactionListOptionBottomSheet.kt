/*
 * Shows a bottom sheet where the user picks a date period, a transaction type and a sort order for
 * a transaction list, and writes each choice straight into the OptionManager passed by the caller.
 * onCreateView inflates the layout, wires the click handlers and builds one shared
 * DatePickerDialog, and onViewCreated then highlights the buttons matching the manager's current
 * values. Each tap goes through an update method that clears the previous highlight, remembers the
 * new view and stores the chosen string. Pressing done copies any directly entered dates into the
 * manager, calls optionManagerListener and dismisses the sheet.
 */
package com.skt.tmaphot.view.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skt.tmaphot.R
import com.skt.tmaphot.databinding.LayoutBankBottomSheetOptionBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import org.joda.time.DateTime

/**
 * The OptionManager is handed in through the constructor and changed in place, so the caller reads
 * the selections from the same instance it passed.
 */
class TokenTransactionListOptionBottomSheet(private val optionManager: OptionManager): BottomSheetDialogFragment(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Must be set before the done button is tapped, because onDoneClick dereferences it with !!.
     */
    var optionManagerListener: OptionManagerListener? = null
    private lateinit var binding: LayoutBankBottomSheetOptionBinding
    private lateinit var datePickerDialog: DatePickerDialog
    private var dateTime: DateTime? = null
    /**
     * These three fields hold the currently highlighted button of each group. Each is null until
     * its update method first runs, and that method resets the old view's background before
     * replacing it.
     */
    private var datePeriodView: TextView? = null
    private var transactionTypeView: TextView? = null
    private var oderTypeView: TextView? = null

    companion object {
        fun getInstance(optionManager: OptionManager) = TokenTransactionListOptionBottomSheet(optionManager)
    }

    /**
     * The picker opens on today's date. One dialog serves both date fields, and the tag given to
     * showNow tells onDateSet which field to fill.
     */
    private fun initDatePicker() {
        val calendar = Calendar.getInstance()
        datePickerDialog = DatePickerDialog.newInstance(this, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        datePickerDialog.setOnDateSetListener(this)
    }

    /**
     * The period must equal one of the four datePeriods strings. Any other value leaves
     * datePeriodView unchanged, and the final !! needs it to be non-null. The date layout is
     * hidden first and made visible again only for the direct-input entry.
     */
    private fun updateDatePeriod(period: String) {
        datePeriodView?.setBackgroundResource(R.drawable.right_border_ivory1)
        binding.entryOptionDateLayout.visibility = View.GONE
        when (period) {
            optionManager.datePeriods[0] -> {
                datePeriodView = binding.entryOptionOneMonthTv
                optionManager.datePeriod = optionManager.datePeriods[0]
            }
            optionManager.datePeriods[1] -> {
                datePeriodView = binding.entryOptionThreeMonthTv
                optionManager.datePeriod = optionManager.datePeriods[1]
            }
            optionManager.datePeriods[2] -> {
                datePeriodView = binding.entryOptionLastMonthTv
                optionManager.datePeriod = optionManager.datePeriods[2]
            }
            optionManager.datePeriods[3] -> {
                datePeriodView = binding.entryOptionDirectInputTv
                binding.entryOptionDateLayout.visibility = View.VISIBLE
                optionManager.datePeriod = optionManager.datePeriods[3]
                // Defaults are written only into empty fields, so dates the user already picked
                // survive switching to another period and back. The start defaults to five days
                // before today and the end to today.
                if (TextUtils.isEmpty(binding.entryOptionStartDateTv.text))
                    binding.entryOptionStartDateTv.text = DateTime().minusDays(5).toString("yyyy-MM-dd")
                if (TextUtils.isEmpty(binding.entryOptionEndDateTv.text))
                    binding.entryOptionEndDateTv.text = DateTime().toString("yyyy-MM-dd")
            }
        }
        datePeriodView!!.setBackgroundResource(R.drawable.rect_border_gray2_solid_white_raduis_2dp)
    }

    /**
     * Follows the same highlight-and-store pattern as updateDatePeriod, over the two oderTypes
     * entries.
     */
    private fun updateOderType(oderType: String) {
        oderTypeView?.setBackgroundResource(R.drawable.right_border_ivory1)
        when (oderType) {
            optionManager.oderTypes[0] -> {
                oderTypeView = binding.entryOptionLatestTv
                optionManager.oderType = optionManager.oderTypes[0]
            }
            optionManager.oderTypes[1] -> {
                oderTypeView = binding.entryOptionPastTv
                optionManager.oderType = optionManager.oderTypes[1]
            }
        }
        oderTypeView!!.setBackgroundResource(R.drawable.rect_border_gray2_solid_white_raduis_2dp)
    }

    /**
     * Only the first three transactionTypes entries have a button here, so the value must be one
     * of those for the final !! to find a view.
     */
    private fun updateTransactionType(transactionType: String) {
        transactionTypeView?.setBackgroundResource(R.drawable.right_border_ivory1)
        when (transactionType) {
            optionManager.transactionTypes[0] -> {
                transactionTypeView = binding.entryOptionAllTv
                optionManager.transactionType = optionManager.transactionTypes[0]
            }
            optionManager.transactionTypes[1] -> {
                transactionTypeView = binding.entryOptionDepositTv
                optionManager.transactionType = optionManager.transactionTypes[1]
            }
            optionManager.transactionTypes[2] -> {
                transactionTypeView = binding.entryOptionWithdrawTv
                optionManager.transactionType = optionManager.transactionTypes[2]
            }
        }
        transactionTypeView!!.setBackgroundResource(R.drawable.rect_border_gray2_solid_white_raduis_2dp)
    }

    private fun bindClickListeners() {
        binding.entryOptionDoneTv.setOnClickListener { onDoneClick(it) }
        binding.entryOptionStartDateTv.setOnClickListener { showStartDatePicker(it)}
        binding.entryOptionEndDateTv.setOnClickListener { showEndDatePicker(it)}
        binding.entryOptionOneMonthTv.setOnClickListener { selectOneMonthPeriod(it) }
        binding.entryOptionThreeMonthTv.setOnClickListener { selectThreeMonthPeriod(it) }
        binding.entryOptionLastMonthTv.setOnClickListener { selectLastMonthPeriod(it) }
        binding.entryOptionDirectInputTv.setOnClickListener { selectDirectInputPeriod(it) }

        binding.entryOptionAllTv.setOnClickListener { selectAllTransactions(it) }
        binding.entryOptionDepositTv.setOnClickListener { selectDepositTransactions(it) }
        binding.entryOptionWithdrawTv.setOnClickListener { selectWithdrawTransactions(it) }

        binding.entryOptionLatestTv.setOnClickListener { selectLatestOder(it) }
        binding.entryOptionPastTv.setOnClickListener { selectPastOder(it) }
    }

    private fun onDoneClick(view: View) {
        // Only direct input copies the text fields into the manager. For the other periods, the
        // manager works out both dates from datePeriod whenever they are read.
        if (optionManager.datePeriod == optionManager.datePeriods[3]) {
            optionManager.setStartDateItem(binding.entryOptionStartDateTv.text.toString())
            optionManager.endDate = binding.entryOptionEndDateTv.text.toString()
        }
        optionManagerListener!!.optionComplete(optionManager)
        dismiss()
    }

    private fun showStartDatePicker(view: View) {
        // fragmentManager must be non-null, meaning the sheet is attached. The "start" tag becomes
        // the dialog's tag, which onDateSet checks.
        datePickerDialog.showNow(fragmentManager!!, "start")
    }
    private fun selectLatestOder(view: View) {
        updateOderType(optionManager.oderTypes[0])
    }

    private fun selectPastOder(view: View) {
        updateOderType(optionManager.oderTypes[1])
    }

    private fun showEndDatePicker(view: View) {
        datePickerDialog.showNow(fragmentManager!!, "end")
    }

    private fun selectOneMonthPeriod(view: View) {
        updateDatePeriod(optionManager.datePeriods[0])
    }

    private fun selectThreeMonthPeriod(view: View) {
        updateDatePeriod(optionManager.datePeriods[1])
    }

    private fun selectLastMonthPeriod(view: View) {
        updateDatePeriod(optionManager.datePeriods[2])
    }

    private fun selectDirectInputPeriod(view: View) {
        updateDatePeriod(optionManager.datePeriods[3])
    }

    private fun selectAllTransactions(view: View) {
        updateTransactionType(optionManager.transactionTypes[0])
    }

    private fun selectDepositTransactions(view: View) {
        updateTransactionType(optionManager.transactionTypes[1])
    }

    private fun selectWithdrawTransactions(view: View) {
        updateTransactionType(optionManager.transactionTypes[2])
    }

    /**
     * The click listeners and the picker have to exist before onViewCreated runs the update
     * methods, and binding must already be inflated.
     */
    private fun initialize() {
        bindClickListeners()
        dateTime = DateTime()
        initDatePicker()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is assigned only here, and every update method reads it, so none of them may run
        // before onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_bank_bottom_sheet_option, container, false)
        initialize()
        return binding.root
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, hence the +1. Values are zero-padded, so month index 2
        // and day 5 give "-03-05".
        val date = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
        // Only the exact tag "start" fills the start field. Any other tag, including "end", fills
        // the end field.
        if (view.tag == "start") {
            binding.entryOptionStartDateTv.text = date
        } else {
            binding.entryOptionEndDateTv.text = date
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the highlights from the manager, so reopening the sheet with the same manager
        // shows the earlier choices.
        updateDatePeriod(optionManager.datePeriod)
        updateTransactionType(optionManager.transactionType)
        updateOderType(optionManager.oderType)
    }

    /**
     * Keeps each selection as a localized resource string and matches it against these arrays.
     * Each selection starts at the first entry of its array.
     */
    class OptionManager(var context: Context) {
        val datePeriods = arrayOf(context.getString(R.string.month_one), context.getString(R.string.month_three), context.getString(R.string.month_last), context.getString(R.string.enter_direct_input))
        val transactionTypes = arrayOf(context.getString(R.string.total), context.getString(R.string.deposit), context.getString(R.string.withdraw), context.getString(R.string.fees))
        val oderTypes = arrayOf(context.getString(R.string.new_list), context.getString(R.string.past_list))

        var datePeriod: String = datePeriods[0]
        var transactionType: String = transactionTypes[0]
        var oderType: String = oderTypes[0]

        var startDate: String? = null

        /**
         * Index 0 gives 30 days before today, index 1 gives 90 days, and index 2 gives the first
         * day of the previous month. For direct input the stored value is kept, or five days back
         * is used if it is empty. Each computed date is written back into startDate, so a
         * direct-input read that follows an earlier read under another period returns that earlier
         * date unless setStartDateItem has replaced it.
         */
        fun getStartDateItem(): String? {
            if (datePeriod == datePeriods[0]) {
                startDate = DateTime().minusDays(30).toString("yyyy-MM-dd")
            } else if (datePeriod == datePeriods[1]) {
                startDate = DateTime().minusDays(90).toString("yyyy-MM-dd")
            } else if (datePeriod == datePeriods[2]) {
                startDate = DateTime().minusMonths(1).toLocalDate().dayOfMonth().withMinimumValue().toString("yyyy-MM-dd")
            } else if (datePeriod == datePeriods[3]) {
                if (TextUtils.isEmpty(startDate))
                    startDate = DateTime().minusDays(5).toString("yyyy-MM-dd")
            }
            return startDate
        }
        fun setStartDateItem(startDate: String?) {
            this.startDate = startDate
        }

        // Reading the end date recalculates it from the selected period
        var endDate: String? = null
            get() {
                // With direct input this returns the date last stored, or today while none is.
                if (datePeriod == datePeriods[0]) {
                    // The one-month and three-month periods both end today. Only their start dates
                    // differ.
                    field = DateTime().toString("yyyy-MM-dd")
                } else if (datePeriod == datePeriods[1]) {
                    field = DateTime().toString("yyyy-MM-dd")
                } else if (datePeriod == datePeriods[2]) {
                    field = DateTime().minusMonths(1).toLocalDate().dayOfMonth().withMaximumValue().toString("yyyy-MM-dd")
                } else if (datePeriod == datePeriods[3]) {
                    if (TextUtils.isEmpty(field))
                        field = DateTime().toString("yyyy-MM-dd")
                }
                return field
            }

    }

    /**
     * Called from onDoneClick with the same manager instance the sheet was built with, just before
     * the sheet dismisses.
     */
    interface OptionManagerListener {
        fun optionComplete(optionManager: OptionManager?)
    }

}
