/*
 * Holds a product listing as Jackson maps it from snake_case JSON keys: ids, counts, prices, image
 * URLs, text and a sale window of two dates. It passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the thirteen fields in one shared order, with
 * matching long, string and value calls. Any change to one side must be mirrored on the other, or
 * every later field is read from the wrong bytes.
 */
package com.obrara.pickat.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class ProductsPoiLandingData implements Parcelable, Serializable{
	/**
	 * Java serialization id, 0 here; changing it breaks reading previously serialized objects.
	 */
	private static final long serialVersionUID = 0L;
	
	@JsonProperty("product_id")
	public long product_id;
	
	@JsonProperty("title")
	public String title;
	
	@JsonProperty("poi_count")
	public long poi_count;
	
	@JsonProperty("max_count")
	public long max_count;
	
	@JsonProperty("benefit")
	public String benefit;
	
	@JsonProperty("orig_price")
	public long orig_price;
	
	@JsonProperty("image_url")
	public String image_url;
	
	@JsonProperty("sold_count")
	public long sold_count;
	
	@JsonProperty("sale_price")
	public long sale_price;
	
	@JsonProperty("sell_start_at")
	public Date sell_start_at;
	
	@JsonProperty("sell_end_at")
	public Date sell_end_at;
	
	@JsonProperty("detail_image_url")
	public String detail_image_url;
	
	@JsonProperty("description")
	public String description;
	
	public ProductsPoiLandingData() {
	}

	public ProductsPoiLandingData(Parcel in) {
		product_id = in.readLong();
		title = in.readString();
		poi_count = in.readLong();
		max_count = in.readLong();
		benefit = in.readString();
		orig_price = in.readLong();
		image_url = in.readString();
		sold_count = in.readLong();
		sale_price = in.readLong();
		// Dates are written with writeValue, which records a type tag and allows null, so an unset
		// sale date comes back as null.
		sell_start_at = (Date) in.readValue(Date.class.getClassLoader());
		sell_end_at = (Date) in.readValue(Date.class.getClassLoader());
		detail_image_url = in.readString();
		description = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(product_id);
		dest.writeString(title);
		dest.writeLong(poi_count);
		dest.writeLong(max_count);
		dest.writeString(benefit);
		dest.writeLong(orig_price);
		dest.writeString(image_url);
		dest.writeLong(sold_count);
		dest.writeLong(sale_price);
		dest.writeValue(sell_start_at);
		dest.writeValue(sell_end_at);
		dest.writeString(detail_image_url);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<ProductsPoiLandingData> CREATOR = new Parcelable.Creator<ProductsPoiLandingData>() {

		@Override
		public ProductsPoiLandingData createFromParcel(Parcel in) {
			return new ProductsPoiLandingData(in);
		}

		@Override
		public ProductsPoiLandingData[] newArray(int size) {
			return new ProductsPoiLandingData[size];
		}
	};

}
