/*
 * Shows jackpot amounts and counts for four kinds (SOP, SOC, BTC, ETH) and a list of entries over
 * a date range. On start, it asks the view model for the range from seven days ago to
 * ObjCommonUtils.NowCalendarTime() and shows that range as text. The calendar icon opens or closes
 * a CalendarView. Two date picks in it form a new range and send another request through
 * viewModel.jackpotDetail. Each response arrives through jackpotDetailLiveDate and is drawn by
 * bindJackpotDetail. The toggle, date selection and back handling all share isCalendarShow, while
 * selectedDates collects picks until there are two.
 */
package com.skt.tmaphot.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import androidx.recyclerview.widget.LinearLayoutManager
import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityTumblerJackPotBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.TumblerJackPotNavigator
import com.skt.tmaphot.repository.model.tumbler.TumblerJackpotDetailResponse
import com.skt.tmaphot.util.ObjCommonUtils
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.view.adapter.TumblerJackPotDetailAdapter
import com.skt.tmaphot.viewmodel.TumblerJackPotViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TumblerJackPotActivity : BaseMvvmActivity<ActivityTumblerJackPotBinding, TumblerJackPotViewModel>(), TumblerJackPotNavigator {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TumblerJackPotActivity::class.java)
        }
    }

    /**
     * Tracks whether the calendar is visible; every place that shows or hides calendarView updates
     * it too, so back handling and the toggle agree.
     */
    var isCalendarShow = false
    /**
     * Holds picked dates as unpadded "year.month.day" strings; it never keeps more than two,
     * because it is reset after the second pick.
     */
    private var selectedDates = arrayListOf<String>()

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutRes(): Int = R.layout.activity_tumbler_jack_pot

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * When the calendar is open, back only closes it; the screen is left on a back press while the
     * calendar is hidden.
     */
    override fun onBackPressed() {
        if (isCalendarShow) {
            binding.calendarView.visibility = View.GONE
            isCalendarShow = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupToolbar()

        // The calendar starts hidden, which matches the initial false value of isCalendarShow.
        binding.calendarView.visibility = View.GONE
        binding.calenderIv.throttleClick().subscribe { toggleCalendar() }

        viewModel.jackpotDetailLiveDate.observe(this) {
            bindJackpotDetail(it)
        }

        // The first request covers the last seven days, and the label below shows the same two
        // strings.
        viewModel.jackpotDetail(getWeekAgoDate(), ObjCommonUtils.NowCalendarTime())
        binding.calendarDateValueTv.text = "${getWeekAgoDate()} ~ ${ObjCommonUtils.NowCalendarTime()}"
        binding.calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
            onDateSelected(view, year, month, dayOfMonth)
        }
    }

    /**
     * Parses "yyyy.MM.dd" text with the Korean locale into epoch milliseconds; when parsing, MM
     * and dd also accept single digits, so unpadded picks like "year.3.5" parse, while text that
     * does not match throws ParseException.
     */
    private fun parseDate(dateString: String): Long {
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)
        val date = dateFormat.parse(dateString)
        return date.time
    }

    @Throws(ParseException::class)
    fun convertDateToTimestamp(_year: Int, _month: Int, _day: Int): Long {
        val dateString = "$_year.${_month.toString().padTwoDigits().toInt()}.${_day.toString().padTwoDigits().toInt()}"
        return parseDate(dateString)
    }

    /**
     * Adds a leading zero only to a one-character string: "7" becomes "07" and "12" stays as it
     * is.
     */
    private fun String.padTwoDigits(): String {
        return if (this.length < 2) "0$this" else this
    }

    /**
     * Subtracts seven calendar days from the device's current time, crossing month and year
     * boundaries as needed, then formats the result with the default locale.
     */
    private fun getWeekAgoDate(): String {
        val now = Calendar.getInstance()
        now.add(Calendar.DATE, -7)
        val dateFormat = SimpleDateFormat("yyyy.MM.dd")
        return dateFormat.format(now.time)
    }

    // The first pick sets the start of the range, the second one the end
    private fun onDateSelected(view: CalendarView, year: Int, month: Int, day: Int) {
        // CalendarView gives zero-based months, hence the +1; month index 2 and day 5 are stored
        // as "year.3.5", without padding.
        selectedDates.add("$year.${month + 1}.$day")

        // After the first pick the label shows an open range, and the second pick completes it.
        if (selectedDates.size == 1) {
            binding.calendarDateValueTv.text = "${selectedDates[0]} ~ "
        } else if (selectedDates.size == 2) {
            binding.calendarDateValueTv.text = "${selectedDates[0]} ~ ${selectedDates[1]}"
            val requestFormat = SimpleDateFormat("yyyy.MM.dd")
            // Each stored pick is parsed and formatted again, so the request gets zero-padded
            // dates: "year.3.5" is sent as "year.03.05".
            viewModel.jackpotDetail(requestFormat.format(Date(parseDate(selectedDates[0]))), requestFormat.format(Date(parseDate(selectedDates[1]))))
            binding.calendarView.visibility = View.GONE
            isCalendarShow = false
            // Clearing the list lets the next pick start a new range.
            selectedDates = arrayListOf()
        }
    }

    private fun toggleCalendar() {
        // Each toggle, whether it opens or closes the calendar, resets the calendar's shown date
        // to now.
        binding.calendarView.date = System.currentTimeMillis()
        if (!isCalendarShow) {
            binding.calendarView.visibility = View.VISIBLE
            isCalendarShow = true
        } else {
            binding.calendarView.visibility = View.GONE
            isCalendarShow = false
        }
    }

    private fun setupToolbar() {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.tumbler_jackpot_title)
        binding.includeToolbar.toolbarBackIv.throttleClick().subscribe { onBackClick() }
    }

    private fun bindJackpotDetail(response: TumblerJackpotDetailResponse) {
        // Each amount and count is shown wrapped in parentheses, so a sopCount of 3 is shown as
        // "(3)".
        binding.jackpotSopPointTv.text = "(${response.result.sopAmount})"
        binding.jackpotSopCountTv.text = "(${response.result.sopCount})"

        binding.jackpotSocPointTv.text = "(${response.result.socAmount})"
        binding.jackpotSocCountTv.text = "(${response.result.socCount})"

        binding.jackpotBtcPointTv.text = "(${response.result.btcAmount})"
        binding.jackpotBtcCountTv.text = "(${response.result.btcCount})"

        binding.jackpotEthPointTv.text = "(${response.result.ethAmount})"
        binding.jackpotEthCountTv.text = "(${response.result.ethCount})"

        // A new adapter and layout manager are set for each response, replacing the previous list.
        with(TumblerJackPotDetailAdapter()) {
            val linearLayoutManager = LinearLayoutManager(this@TumblerJackPotActivity)
            binding.jackpotRv.layoutManager = linearLayoutManager
            binding.jackpotRv.adapter = this

            loadData(response.result.miningList)
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }
}
